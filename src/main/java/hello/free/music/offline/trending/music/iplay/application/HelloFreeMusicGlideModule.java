package hello.free.music.offline.trending.music.iplay.application;

import android.content.Context;

import com.bumptech.glide.c.b.a.k;
import com.bumptech.glide.c.b.b.g_2;
import com.bumptech.glide.c.b.b.i;

public class HelloFreeMusicGlideModule extends com.bumptech.glide.d.a_2 {
    @Override
    public void a(Context context, com.bumptech.glide.f_2 builder) {
        super.a(context, builder);
        i memoryCalculator = new i.a_2(context)
                .a(2.0F)
                .a();
        builder.a(new g_2(memoryCalculator.a()));
        i bitmapCalculator = new i.a_2(context)
                .b(3.0F)
                .a();
        builder.a(new k(bitmapCalculator.b()));
        builder.a(new com.bumptech.glide.f.g_2().b(com.bumptech.glide.c.b.i.e).d());
    }
}
