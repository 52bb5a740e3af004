/*
 * Lazily builds two Retrofit services for the same SoundCloudService interface, one for each API
 * base URL, with each URL passed through ApiClients.resolveUrl first. Each service gets its own
 * OkHttp client with 600-second read and connect timeouts and basic request logging. Both services
 * return RxJava Observables whose bodies are parsed by Gson.
 */
package hello.free.music.offline.trending.music.iplay.api;

import hello.free.music.offline.trending.music.iplay.network.ApiClients;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class SoundCloudClient {

    /**
     * Each service is built on the first call to its getter and then reused for every later call.
     */
    private static SoundCloudService soundCloudApi;
    private static SoundCloudService soundCloudApiV2;

    /**
     * Synchronized so that concurrent first calls build only one instance; later calls return the
     * cached one.
     */
    public static synchronized SoundCloudService getSoundCloudApi() {
        if (soundCloudApi == null) {
            soundCloudApi = new Retrofit.Builder().addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(ApiClients.resolveUrl("http://api.soundcloud.com"))
                    .addConverterFactory(GsonConverterFactory.create()).client(createHttpClient()).build()
                    .create(SoundCloudService.class);
        }
        return soundCloudApi;
    }

    public static synchronized SoundCloudService getSoundCloudApiV2() {
        if (soundCloudApiV2 == null) {
            soundCloudApiV2 = new Retrofit.Builder().addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(ApiClients.resolveUrl("https://api-v2.soundcloud.com"))
                    .addConverterFactory(GsonConverterFactory.create()).client(createHttpClient()).build().create(SoundCloudService.class);
        }
        return soundCloudApiV2;
    }

    /**
     * A new client is built for each service, so the two services share no connection pool or
     * dispatcher.
     */
    private static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        return builder.readTimeout(600L, TimeUnit.SECONDS
        )
                .connectTimeout(600L, TimeUnit.SECONDS
                )
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();
    }
}
