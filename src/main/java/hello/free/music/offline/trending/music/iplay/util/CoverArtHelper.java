/*
 * Chooses what the image loader should load as a song's cover: the stored cover path first, then,
 * for local MP3 and MP4 files, the picture embedded in the file.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

public class CoverArtHelper {

    /**
     * The image model for a song's cover: its cover address, else the picture embedded in a local
     * file, else null (the request's placeholder shows).
     */
    public static Object resolveCover(Music music) {
        if (music == null) {
            return null;
        }
        if (!TextUtils.isEmpty(music.getCoverPath())) {
            return music.getCoverPath();
        }
        if (music.getMusicType() == MusicType.LOCAL_MP3 || music.getMusicType() == MusicType.LOCAL_MP4) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(music.getPath());
                // getEmbeddedPicture returns the raw image bytes, or null when the file carries no
                // picture.
                return retriever.getEmbeddedPicture();
            } catch (Exception e) {
                return null;
            } finally {
                // release runs on every path, including the early returns, and its own errors are
                // swallowed so they cannot replace the result.
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }
}
