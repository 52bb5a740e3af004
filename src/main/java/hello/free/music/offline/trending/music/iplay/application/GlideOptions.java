/*
 * Typed request options. Every RequestOptions setter is overridden to return GlideOptions, so call
 * chains keep this type. Each override calls a final helper, which calls the matching super setter
 * and casts the result. The helper names often do not match what they set, so the super call
 * inside each one is what counts. The casts hold as long as the super setters return this object
 * or a copy of it.
 */
package hello.free.music.offline.trending.music.iplay.application;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options subclass whose overrides delegate to final methods returning this type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideOptions clone() {
        // Goes through copy, whose super.clone keeps the runtime class, so the result really is a
        // GlideOptions.
        return copy();
    }

    @Override
    public GlideOptions sizeMultiplier(float f) {
        return withFloat(f);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean z) {
        // The flag reaches skipMemoryCache unchanged through withBooleanValue, so true means the
        // result bypasses the memory cache.
        return withBooleanValue(z);
    }

    @Override
    public GlideOptions decode(Class<?> cls) {
        return withResourceClass(cls);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy kVar) {
        return withStrategy(kVar);
    }

    @Override
    public GlideOptions disallowHardwareConfig() {
        return applyD();
    }

    @Override
    public GlideOptions centerCrop() {
        return applyE();
    }

    @Override
    public GlideOptions fitCenter() {
        return applyF();
    }

    @Override
    public GlideOptions centerInside() {
        return applyG();
    }

    @Override
    public GlideOptions circleCrop() {
        return applyH();
    }

    @Override
    public GlideOptions dontTransform() {
        return applyI();
    }

    @Override
    public GlideOptions dontAnimate() {
        return applyJ();
    }

    @Override
    public GlideOptions override(int i, int i2) {
        // Width then height, passed in that order to the base override.
        return withOverrideSize(i, i2);
    }

    @Override
    public GlideOptions priority(Priority iVar) {
        return withPriority(iVar);
    }

    @Override
    public GlideOptions transform(Transformation<Bitmap> nVar) {
        return withBitmapTransform(nVar);
    }

    @Override
    public GlideOptions onlyRetrieveFromCache(boolean z) {
        // withBoolean sets only-retrieve-from-cache, so true forbids loading from the source.
        return withBoolean(z);
    }

    @Override
    public GlideOptions apply(RequestOptions gVar) {
        return withRequestOptions(gVar);
    }

    @Override
    public GlideOptions placeholder(int i) {
        // withInt sets the placeholder drawable, not any general int.
        return withInt(i);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy iVar) {
        return withDiskCacheStrategy(iVar);
    }

    @Override
    public <T> GlideOptions set(Option<T> jVar, T obj) {
        return withOption(jVar, obj);
    }

    @Override
    public GlideOptions error(int i) {
        // withIntValue sets the error drawable resource.
        return withIntValue(i);
    }

    @Override
    public GlideOptions format(DecodeFormat bVar) {
        return withDecodeFormat(bVar);
    }

    @Override
    public GlideOptions signature(Key hVar) {
        // withTransform sets the cache signature key; no transformation is involved.
        return withTransform(hVar);
    }

    /**
     * Every helper from here on follows this pattern: call the super setter, then cast the return
     * value back to this class.
     */
    public final GlideOptions withOverrideSize(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    public final GlideOptions withInt(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    public final GlideOptions applyJ() {
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * The parameter is a Key and goes to super.signature; it changes the cache key used for this
     * load.
     */
    public final GlideOptions withTransform(Key transformation) {
        return (GlideOptions) super.signature(transformation);
    }

    /**
     * Object cloning keeps the runtime class, so the cast here cannot fail for a GlideOptions.
     */
    public final GlideOptions copy() {
        return (GlideOptions) super.clone();
    }

    public final GlideOptions withFloat(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * The parameter is the only-retrieve-from-cache flag, whatever its name says.
     */
    public final GlideOptions withBoolean(boolean errorPlaceholder) {
        return (GlideOptions) super.onlyRetrieveFromCache(errorPlaceholder);
    }

    /**
     * The type parameter T ties the value to the option's own type at compile time.
     */
    public final <T> GlideOptions withOption(Option<T> key, T value) {
        return (GlideOptions) super.set(key, value);
    }

    public final GlideOptions withIntValue(int errorId) {
        return (GlideOptions) super.error(errorId);
    }

    /**
     * True here skips the memory cache; the parameter name suggests the opposite reading.
     */
    public final GlideOptions withBooleanValue(boolean isMemoryCacheable) {
        return (GlideOptions) super.skipMemoryCache(isMemoryCacheable);
    }

    public final GlideOptions withResourceClass(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    public final GlideOptions withBitmapTransform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    public final GlideOptions withDecodeFormat(DecodeFormat decodeFormat) {
        return (GlideOptions) super.format(decodeFormat);
    }

    /**
     * Merges the values set on the other options into this one.
     */
    public final GlideOptions withRequestOptions(RequestOptions other) {
        return (GlideOptions) super.apply(other);
    }

    /**
     * applyD to applyJ each wrap one no-argument super setter; the return line, not the letter,
     * tells which one.
     */
    public final GlideOptions applyI() {
        return (GlideOptions) super.dontTransform();
    }

    public final GlideOptions applyF() {
        return (GlideOptions) super.fitCenter();
    }

    public final GlideOptions applyD() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    public final GlideOptions applyH() {
        return (GlideOptions) super.circleCrop();
    }

    public final GlideOptions applyG() {
        return (GlideOptions) super.centerInside();
    }

    public final GlideOptions applyE() {
        return (GlideOptions) super.centerCrop();
    }

    public final GlideOptions withStrategy(DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    public final GlideOptions withDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    public final GlideOptions withPriority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }
}
