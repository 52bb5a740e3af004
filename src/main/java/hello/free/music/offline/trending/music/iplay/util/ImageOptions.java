/*
 * Shared Glide request options for cover images. Every set shows the same large placeholder while
 * loading and on error, and the sets differ only in the crop applied to the loaded image.
 */
package hello.free.music.offline.trending.music.iplay.util;

import com.bumptech.glide.request.RequestOptions;

import hello.free.music.offline.trending.music.iplay.R;

/**
 * The request options of the app's cover images.
 */
public class ImageOptions {

    public static final RequestOptions DEFAULT = new RequestOptions()
            .placeholder(R.mipmap.ic_music_default_place_holder_large)
            .error(R.mipmap.ic_music_default_place_holder_large);

    /**
     * clone() gives a separate copy, so the centre crop is not added to DEFAULT itself.
     */
    public static final RequestOptions DEFAULT_COVER = DEFAULT.clone().centerCrop();

    /**
     * These five names share the one DEFAULT_COVER instance, so a change made through any of them
     * shows in all.
     */
    public static final RequestOptions COVER = DEFAULT_COVER;

    public static final RequestOptions PLAY_LIST_COVER = DEFAULT_COVER;

    public static final RequestOptions GENRES_COVER = DEFAULT_COVER;

    public static final RequestOptions SECOND_LIST_COVER = DEFAULT_COVER;

    public static final RequestOptions EXPAND_LIST_COVER = DEFAULT_COVER;

    public static final RequestOptions ARTIST_COVER = DEFAULT.clone().circleCrop();
}
