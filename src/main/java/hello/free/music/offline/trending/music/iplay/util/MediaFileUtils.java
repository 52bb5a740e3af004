/*
 * Builds file Uris for new images under the app's private files folder, sums folder sizes on disk
 * and empties the cache folder. The two save methods only pick a subfolder, and newImageUri
 * creates that folder and names the file. No image is written here, so callers still have to write
 * to the returned Uri.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * The app's image files and its cache folder.
 */
public class MediaFileUtils {

    /**
     * A new file for a saved image (cropped cover and the like), as a file Uri.
     */
    public static Uri saveImage(Context context, Bitmap.CompressFormat format) {
        return newImageUri(new File(context.getFilesDir(), "images"), format);
    }

    /**
     * A new file for a custom theme picture, as a file Uri.
     */
    public static Uri saveCustomThemeImage(Context context, Bitmap.CompressFormat format) {
        return newImageUri(new File(context.getFilesDir(), "theme"), format);
    }

    private static Uri newImageUri(File dir, Bitmap.CompressFormat format) {
        dir.mkdirs();
        // Any format other than PNG or JPEG gets the webp extension.
        String extension = format == Bitmap.CompressFormat.PNG ? "png" : format == Bitmap.CompressFormat.JPEG ? "jpg" : "webp";
        return Uri.fromFile(new File(dir, "img_" + System.currentTimeMillis() + "." + extension));
    }

    /**
     * Adds up the byte lengths of all files below dir, going into subfolders. A folder that cannot
     * be listed, or a plain file passed as dir, counts as 0.
     */
    public static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * Deletes everything in the cache folder.
     */
    public static void clearCache(Context context) throws IOException {
        File[] files = ArtistNameFormatter.getCacheDirectory(context).listFiles();
        // listFiles gives null when the folder is missing or cannot be read, so this case becomes
        // an error instead of passing as an empty cache.
        if (files == null) {
            throw new IOException("cache folder not readable");
        }
        for (File file : files) {
            if (file.isDirectory()) {
                ArtistNameFormatter.deleteDirectory(file);
            } else {
                // The result of delete is ignored, so a file that cannot be removed stays without
                // an error.
                file.delete();
            }
        }
    }
}
