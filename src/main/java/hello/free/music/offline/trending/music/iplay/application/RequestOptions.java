package hello.free.music.offline.trending.music.iplay.application;

import android.graphics.Bitmap;

import com.bumptech.glide.c.d.a.k;
import com.bumptech.glide.c.h_2;
import com.bumptech.glide.c.j;
import com.bumptech.glide.c.n;
import com.bumptech.glide.f.g_2;
import com.bumptech.glide.i;

/**
 * Options subclass whose overrides delegate to final methods returning this type.
 */
public final class RequestOptions extends g_2 implements Cloneable {

    @Override
    public g_2 a() {
        return copy();
    }

    @Override
    public g_2 a(float f) {
        return withFloat(f);
    }

    @Override
    public g_2 b(boolean z) {
        return withBooleanValue(z);
    }

    @Override
    public g_2 b(Class<?> cls) {
        return withResourceClass(cls);
    }

    @Override
    public g_2 a(k kVar) {
        return withStrategy(kVar);
    }

    @Override
    public g_2 d() {
        return applyD();
    }

    @Override
    public g_2 e() {
        return applyE();
    }

    @Override
    public g_2 f() {
        return applyF();
    }

    @Override
    public g_2 g() {
        return applyG();
    }

    @Override
    public g_2 h() {
        return applyH();
    }

    @Override
    public g_2 i() {
        return applyI();
    }

    @Override
    public g_2 j() {
        return applyJ();
    }

    @Override
    public g_2 a(int i, int i2) {
        return withOverrideSize(i, i2);
    }

    @Override
    public g_2 a(i iVar) {
        return withPriority(iVar);
    }

    @Override
    public g_2 a(n<Bitmap> nVar) {
        return withBitmapTransform(nVar);
    }

    @Override
    public g_2 a(boolean z) {
        return withBoolean(z);
    }

    @Override
    public g_2 a(g_2 gVar) {
        return withRequestOptions(gVar);
    }

    @Override
    public g_2 a(int i) {
        return withInt(i);
    }

    @Override
    public g_2 b(com.bumptech.glide.c.b.i iVar) {
        return withDiskCacheStrategy(iVar);
    }

    @Override
    public g_2 a(j jVar, Object obj) {
        return withOption(jVar, obj);
    }

    @Override
    public g_2 b(int i) {
        return withIntValue(i);
    }

    @Override
    public g_2 b(com.bumptech.glide.c.b_2 bVar) {
        return withDecodeFormat(bVar);
    }

    @Override
    public g_2 b(h_2 hVar) {
        return withTransform(hVar);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public final RequestOptions withOverrideSize(int width, int height) {
        return (RequestOptions) super.a(width, height);
    }

    public final RequestOptions withInt(int resourceId) {
        return (RequestOptions) super.a(resourceId);
    }

    public final RequestOptions applyJ() {
        return (RequestOptions) super.j();
    }

    public final RequestOptions withTransform(h_2 transformation) {
        return (RequestOptions) super.b(transformation);
    }

    public final RequestOptions copy() {
        return (RequestOptions) super.a();
    }

    public final RequestOptions withFloat(float sizeMultiplier) {
        return (RequestOptions) super.a(sizeMultiplier);
    }

    public final RequestOptions withBoolean(boolean errorPlaceholder) {
        return (RequestOptions) super.a(errorPlaceholder);
    }

    public final <T> RequestOptions withOption(j<T> key, T value) {
        return (RequestOptions) super.a(key, value);
    }

    public final RequestOptions withIntValue(int errorId) {
        return (RequestOptions) super.b(errorId);
    }

    public final RequestOptions withBooleanValue(boolean isMemoryCacheable) {
        return (RequestOptions) super.b(isMemoryCacheable);
    }

    public final RequestOptions withResourceClass(Class<?> resourceClass) {
        return (RequestOptions) super.b(resourceClass);
    }

    public final RequestOptions withBitmapTransform(n<Bitmap> transformation) {
        return (RequestOptions) super.a(transformation);
    }

    public final RequestOptions withDecodeFormat(com.bumptech.glide.c.b_2 decodeFormat) {
        return (RequestOptions) super.b(decodeFormat);
    }

    public final RequestOptions withRequestOptions(g_2 other) {
        return (RequestOptions) super.a(other);
    }

    public final RequestOptions applyI() {
        return (RequestOptions) super.i();
    }

    public final RequestOptions applyF() {
        return (RequestOptions) super.f();
    }

    public final RequestOptions applyD() {
        return (RequestOptions) super.d();
    }

    public final RequestOptions applyH() {
        return (RequestOptions) super.h();
    }

    public final RequestOptions applyG() {
        return (RequestOptions) super.g();
    }

    public final RequestOptions applyE() {
        return (RequestOptions) super.e();
    }

    public final RequestOptions withStrategy(k downsampleStrategy) {
        return (RequestOptions) super.a(downsampleStrategy);
    }

    public final RequestOptions withDiskCacheStrategy(com.bumptech.glide.c.b.i diskCacheStrategy) {
        return (RequestOptions) super.b(diskCacheStrategy);
    }

    public final RequestOptions withPriority(i priority) {
        return (RequestOptions) super.a(priority);
    }
}
