/*
 * OkHttp interceptor that adds app identity headers to each request before passing it on: the
 * saved language, a fixed sub-id, a sign value derived by AppInfoUtils from the app signature, the
 * package name, the version code and a fixed application name. It reads the context from
 * AppContextHolder, so that holder must be set before the first request goes out.
 */
package hello.free.music.offline.trending.music.iplay.network.interceptor;

import android.content.Context;

import com.android.business.util.AppInfoUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import hello.free.music.offline.trending.music.iplay.settings.LanguageManager;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.io.IOException;

public class CommonParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Context context = AppContextHolder.getAppContext();
        String signStr = AppInfoUtils.toSign(AppInfoUtils.getSignature(context));
        String packageName = context.getPackageName();
        // header() replaces any header of the same name already on the request; the signature and
        // version code are looked up again for each request.
        Response response = chain.proceed(request.newBuilder().header("lang", LanguageManager.getSavedLanguage().getShortLanguage()).header("sub-id", String.valueOf(5)).header("sign", signStr).header("package-name", packageName).header("app-version-code", String.valueOf(AppInfoUtils.getVersionCode(context, packageName))).header("application-name", "hellomusic").build());
        return response;
    }
}
