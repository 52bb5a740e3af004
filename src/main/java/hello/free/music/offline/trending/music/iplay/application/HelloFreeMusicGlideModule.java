package hello.free.music.offline.trending.music.iplay.application;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class HelloFreeMusicGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        MemorySizeCalculator memoryCalculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2.0F)
                .build();
        builder.setMemoryCache(new LruResourceCache(memoryCalculator.getMemoryCacheSize()));
        MemorySizeCalculator bitmapCalculator = new MemorySizeCalculator.Builder(context)
                .setBitmapPoolScreens(3.0F)
                .build();
        builder.setBitmapPool(new LruBitmapPool(bitmapCalculator.getBitmapPoolSize()));
        builder.setDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).disallowHardwareConfig());
    }
}
