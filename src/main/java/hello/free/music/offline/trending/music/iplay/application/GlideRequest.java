/*
 * Builds one image load whose chained calls keep the GlideRequest type, so the option setters here
 * can be mixed with the base builder's load, listener, transition and thumbnail calls. Instances
 * are made by GlideRequests.as(), which passes the shared Glide, its own request manager, the
 * target class and a context. The three setters follow one pattern: if the mutable options are
 * already GlideOptions they are updated, otherwise the current options are first copied into a
 * fresh GlideOptions. Either way the result is stored in the inherited requestOptions field, and
 * the same builder is returned for further chaining.
 */
package hello.free.music.offline.trending.music.iplay.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request builder whose chained calls keep returning this type and which can
 * apply {@link GlideOptions} settings directly.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so outside this package builders come from GlideRequests.as() rather than
     * from this constructor.
     */
    GlideRequest(Glide glide,
                 RequestManager requestManager,
                 Class<TranscodeType> transcodeClass,
                 Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Options that are not GlideOptions yet are copied into new GlideOptions
     * before the setting is applied.
     */
    public GlideRequest<TranscodeType> setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Options that are already GlideOptions take the setting directly; otherwise a new
        // GlideOptions first copies requestOptions, so earlier settings survive the change of
        // type.
        if (this.getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) this.getMutableOptions()).diskCacheStrategy(diskCacheStrategy);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).diskCacheStrategy(diskCacheStrategy);
        }
        return this;
    }

    /**
     * Fixes the target width and height through the same copy-or-update path as
     * setDiskCacheStrategy.
     */
    public GlideRequest<TranscodeType> overrideSize(int width, int height) {
        if (this.getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) this.getMutableOptions()).override(width, height);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).override(width, height);
        }
        return this;
    }

    /**
     * Applies one bitmap transformation through the same copy-or-update path.
     */
    public GlideRequest<TranscodeType> setTransformation(Transformation<Bitmap> transformation) {
        if (this.getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) this.getMutableOptions()).transform(transformation);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).transform(transformation);
        }
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> apply(RequestOptions options) {
        // Narrowing the return type keeps the chain on GlideRequest so it can still reach the
        // setters above; this cast, like those in the overrides below, holds only while the base
        // call returns a GlideRequest.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @Override
    public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequest<TranscodeType> load(String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    public GlideRequest<TranscodeType> load(Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer id) {
        return (GlideRequest<TranscodeType>) super.load(id);
    }

    /**
     * Cast back so a cloned builder keeps the setters; it needs the base clone to produce an
     * object of this runtime class.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
