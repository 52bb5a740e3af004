package hello.free.music.offline.trending.music.iplay.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.network.BusinessCallAdapterFactory;

import d.aa;
import d.ac;
import d.c_2;
import d.d_2;
import d.u;
import d.x;

import g.a.a.i;
import g.n;

import hello.free.music.offline.trending.music.iplay.network.interceptor.CommonParamsInterceptor;
import hello.free.music.offline.trending.music.iplay.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiClients {
    private static MusicApi cachedClient = null;
    private static MusicApi client = null;
    private static MusicApi cachedContextClient = null;
    private static MusicApi plainClient = null;
    public synchronized static MusicApi getCachedService(Context context) {
        if (null == cachedClient){
            x client = new x.a_2()
                    .b(15, TimeUnit.SECONDS)
                    .a(15, TimeUnit.SECONDS)
                    .a(new CommonParamsInterceptor())
                    .a(new d.b.a_2().a(d.b.a_2.a_3.BASIC))
                    .a(new c_2(new File(context.getCacheDir(), "/soundmusic/request/"), 10 * 1024 * 1024))
                    .a();
            cachedClient = new n.a_2()
                    .a(BusinessCallAdapterFactory.create())
                    .a("http://www.api-one.example/api/hellomusic/")
                    .a(i.a())
                    .a(client)
                    .a().a(MusicApi.class);
        }
        return cachedClient;
    }

    public synchronized static MusicApi getService() {
        if (client == null) {
            x client = new x.a_2()
                    .b(15, TimeUnit.SECONDS)
                    .a(15, TimeUnit.SECONDS)
                    .a(new CommonParamsInterceptor())
                    .a(new d.b.a_2().a(d.b.a_2.a_3.BASIC))
                    .a();
            ApiClients.client = new n.a_2()
                    .a(BusinessCallAdapterFactory.create())
                    .a("http://www.api-two.example/")
                    .a(i.a())
                    .a(client)
                    .a().a(MusicApi.class);
        }
        return client;

    }

    private static class CacheInterceptor implements u {
        private Context appContext;

        public CacheInterceptor(Context context) {
            appContext = context;
        }

        @Override
        public ac a(u.a_2 chain) throws IOException {
            aa request = chain.a();
            if (!NetworkUtils.isNetworkAvailable(appContext)) {
                request = request.e()
                        .a(d_2.b)
                        .a();

                d_2 cacheControl = new d_2.a_2()
                        .b()
                        .a(7 * 24 * 60 * 60, TimeUnit.SECONDS)
                        .c();

                request = request.e()
                        .a(cacheControl)
                        .a();
            }

            ac response = chain.a(request);

            String cacheControl = request.f().toString();
            if (TextUtils.isEmpty(cacheControl)) {
                return response.i().b("Pragma")
                        .b("Cache-Control")
                        .a("Cache-Control", "public, max-age=86400")
                        .a();
            } else {
                return response.i()
                        .b("Cache-Control", cacheControl)
                        .b("Pragma")
                        .a();
            }
        }
    }

    public synchronized static MusicApi getCachedContextService(Context context) {
        if (null == cachedContextClient) {
            x client = new x.a_2()
                    .b(15, TimeUnit.SECONDS)
                    .a(15, TimeUnit.SECONDS)
                    .a(new CommonParamsInterceptor())
                    .a(new d.b.a_2().a(d.b.a_2.a_3.NONE))
                    .a(new CacheInterceptor(context))
                    .b(new CacheInterceptor(context))
                    .a(new c_2(new File(context.getCacheDir(), "/soundmusic/request/"), 10 * 1024 * 1024))
                    .a();
            cachedContextClient = new n.a_2()
                    .a(g.b.a.a_2.a())
                    .a("http://www.api-one.example/")
                    .a(i.a())
                    .a(client)
                    .a().a(MusicApi.class);
        }
        return cachedContextClient;
    }

    public synchronized static MusicApi getPlainService() {
        if (plainClient == null) {
            x client = new x.a_2()
                    .b(15, TimeUnit.SECONDS)
                    .a(15, TimeUnit.SECONDS)
                    .a(new CommonParamsInterceptor())
                    .a(new d.b.a_2().a(d.b.a_2.a_3.NONE))
                    .a();
            ApiClients.plainClient = new n.a_2()
                    .a(BusinessCallAdapterFactory.create())
                    .a("http://www.api-one.example/")
                    .a(i.a())
                    .a(client)
                    .a().a(MusicApi.class);
        }
        return plainClient;
    }

}
