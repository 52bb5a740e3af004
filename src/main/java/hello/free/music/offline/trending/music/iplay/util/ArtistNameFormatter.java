/*
 * Builds the app's file locations and names: a fixed download folder on external storage, the
 * cache folders, cleaned file names and an artist/album label. It also deletes a single file or a
 * whole folder tree.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Names and folders of the app's files: the download folder, the caches, song file names.
 */
public class ArtistNameFormatter {

    /**
     * The download folder path, ending in "/".
     */
    public static String getDownloadDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/HelloFreeMusic/";
    }

    public static File getDownloadDir(Context context) {
        return new File(getDownloadDir());
    }

    public static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }

    /**
     * The folder of the cached API answers.
     */
    public static File getBaseUrl(Context context) {
        // mkdirs runs on every call so the folder exists before use; its result is ignored, so the
        // File is returned even if creation failed.
        File dir = new File(context.getCacheDir(), "soundmusic/request/");
        dir.mkdirs();
        return dir;
    }

    /**
     * The name with the characters that file systems refuse replaced by "_".
     */
    public static String formatFileName(String name) {
        // Example: "AC/DC: Live?" becomes "AC_DC_ Live_"; null gives "", and trim runs after the
        // replacement.
        return name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\n\\r]", "_").trim();
    }

    /**
     * "artist - album", or the artist alone when there is no album.
     */
    public static String format(String artist, String album) {
        return TextUtils.isEmpty(album) ? artist : artist + " - " + album;
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static void deleteDirectory(File dir) {
        // Children are deleted first because File.delete removes only empty folders; a null list,
        // as for a non-folder, skips straight to deleting dir.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }
}
