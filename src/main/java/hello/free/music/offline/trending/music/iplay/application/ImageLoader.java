package hello.free.music.offline.trending.music.iplay.application;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public final class ImageLoader {

    public static GlideRequests with(Context context) {
        return (GlideRequests) com.bumptech.glide.e_2.b(context);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) com.bumptech.glide.e_2.a(activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) com.bumptech.glide.e_2.a(fragment);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) com.bumptech.glide.e_2.a(view);
    }
}
