/*
 * Builds and caches four Retrofit clients for MusicApi, each on its own OkHttpClient with
 * 15-second timeouts and CommonParamsInterceptor. They differ in base URL, logging level and
 * whether responses go to the shared on-disk cache. Every getter is synchronized on the class and
 * creates its client only on the first call. Later calls return the same instance, so the Context
 * given the first time is the one kept. Base URLs pass through resolveUrl when the client is
 * built, so the system property must be set before that first call.
 */
package hello.free.music.offline.trending.music.iplay.network;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import hello.free.music.offline.trending.music.iplay.network.interceptor.CommonParamsInterceptor;
import hello.free.music.offline.trending.music.iplay.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiClients {
    /**
     * Lazily built singletons, one per getter, kept for the life of the process; nothing ever
     * resets them to null.
     */
    private static MusicApi cachedClient = null;
    private static MusicApi client = null;
    private static MusicApi cachedContextClient = null;
    private static MusicApi plainClient = null;
    /**
     * Shared by getCachedService and getCachedContextService, so both read and write one directory
     * and one size budget.
     */
    private static Cache requestCache = null;

    /**
     * Called from the synchronized getters, which already hold this class's monitor; re-entering
     * the same lock is allowed, so this cannot deadlock.
     */
    private synchronized static Cache getRequestCache(Context context) {
        if (requestCache == null) {
            // 10 * 1024 * 1024 = 10,485,760 bytes under the app cache dir; the context of
            // whichever caller comes first fixes the directory.
            requestCache = new Cache(new File(context.getCacheDir(), "/soundmusic/request/"), 10 * 1024 * 1024);
        }
        return requestCache;
    }

    /**
     * The system property iplay.server (e.g. http://127.0.0.1:8899) points every client at a local
     * stand-in server: the URL keeps its path and takes that address. Unset, the URL stays.
     */
    public static String resolveUrl(String url) {
        String server = System.getProperty("iplay.server");
        return TextUtils.isEmpty(server) ? url : server + url.replaceFirst("^https?://[^/]+", "");
    }

    /**
     * The only client whose base URL carries a path (/api/hellomusic/); relative MusicApi paths
     * resolve under it, while paths with a leading slash drop it.
     */
    public synchronized static MusicApi getCachedService(Context context) {
        if (null == cachedClient){
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .cache(getRequestCache(context))
                    .build();
            // Retrofit rejects a base URL that does not end in "/", so the resolved server prefix
            // must not add or remove the trailing slash.
            cachedClient = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(resolveUrl("http://www.api-one.example/api/hellomusic/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build().create(MusicApi.class);
        }
        return cachedClient;
    }

    public synchronized static MusicApi getService() {
        // The local OkHttpClient below is not yet in scope here, so this name still means the
        // static field.
        if (client == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .build();
            // The class qualifier is required because the local variable client shadows the static
            // field inside this block.
            ApiClients.client = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(resolveUrl("http://www.api-two.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build().create(MusicApi.class);
        }
        // Outside the if block the local has gone out of scope, so this returns the static field,
        // whether or not it was just created.
        return client;

    }

    /**
     * Used only by getCachedContextService: it lets cached data be served while offline and
     * rewrites response caching headers so OkHttp will store them.
     */
    private static class CacheInterceptor implements Interceptor {
        private Context appContext;

        public CacheInterceptor(Context context) {
            appContext = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Runs on every call, so the online or offline choice is made per request, not once
            // per client.
            if (!NetworkUtils.isNetworkAvailable(appContext)) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();

                // 7 * 24 * 60 * 60 = 604,800 seconds, so cached responses up to one week stale are
                // accepted.
                CacheControl cacheControl = new CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(7 * 24 * 60 * 60, TimeUnit.SECONDS)
                        .build();

                // This replaces the control set just above, so the request goes on as
                // only-if-cached with max-stale=604800; OkHttp answers with a 504 when nothing
                // usable is cached.
                request = request.newBuilder()
                        .cacheControl(cacheControl)
                        .build();
            }

            Response response = chain.proceed(request);

            // Empty when the request had no Cache-Control header and was not rewritten for offline
            // use.
            String cacheControl = request.cacheControl().toString();
            if (TextUtils.isEmpty(cacheControl)) {
                // Requests with no directive of their own get a one-day lifetime (86,400 s) on
                // their responses, whatever the server sent.
                return response.newBuilder().removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .addHeader("Cache-Control", "public, max-age=86400")
                        .build();
            } else {
                // The request's own directive is copied onto the response. An
                // @Headers("Cache-Control: max-age=600") method is therefore stored for 600 s.
                return response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    }

    /**
     * CacheInterceptor is added both as an application interceptor and as a network interceptor.
     * It therefore rewrites the network response before the cache stores it and the final response
     * the caller sees.
     */
    public synchronized static MusicApi getCachedContextService(Context context) {
        if (null == cachedContextClient) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .addInterceptor(new CacheInterceptor(context))
                    .addNetworkInterceptor(new CacheInterceptor(context))
                    .cache(getRequestCache(context))
                    .build();
            cachedContextClient = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(resolveUrl("http://www.api-one.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build().create(MusicApi.class);
        }
        return cachedContextClient;
    }

    /**
     * Same host root as getCachedContextService but with no cache, so the Cache-Control headers on
     * MusicApi methods have no effect through this client.
     */
    public synchronized static MusicApi getPlainService() {
        if (plainClient == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .build();
            ApiClients.plainClient = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(resolveUrl("http://www.api-one.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build().create(MusicApi.class);
        }
        return plainClient;
    }

}
