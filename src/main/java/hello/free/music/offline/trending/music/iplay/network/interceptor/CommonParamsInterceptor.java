package hello.free.music.offline.trending.music.iplay.network.interceptor;

import android.content.Context;

import com.android.business.util.AppInfoUtils;

import d.aa;
import d.ac;
import d.u;

import hello.free.music.offline.trending.music.iplay.settings.LanguageManager;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.io.IOException;

/**
 * Adds the same identifying headers to every request that passes through this chain, so each call
 * carries language, signature, package and version.
 */
public class CommonParamsInterceptor implements u {
    @Override
    public ac a(u.a_2 chain) throws IOException {
        aa request = chain.a();
        Context context = AppContextHolder.getAppContext();
        String signStr = AppInfoUtils.toSign(AppInfoUtils.getSignature(context));
        String packageName = context.getPackageName();
        // The original request is left untouched; a rebuilt copy with the extra headers is what
        // goes down the chain, and its response is returned as is.
        ac response = chain.a(request.e().b("lang", LanguageManager.getSavedLanguage().getLanguageCode()).b("sub-id", String.valueOf(5)).b("sign", signStr).b("package-name", packageName).b("app-version-code", String.valueOf(AppInfoUtils.getVersionCode(context, packageName))).b("application-name", "hellomusic").a());
        return response;
    }
}
