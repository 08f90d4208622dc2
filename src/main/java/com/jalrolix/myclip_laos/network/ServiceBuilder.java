/*
 * Builds and caches Retrofit clients for one base URL and hands out MobitvService proxies created
 * from them. There are three variants: a general client with 90-second timeouts and forced JSON
 * headers, an upload client with 60-minute timeouts, and a download client that uses Retrofit's
 * default OkHttp client. Each public getter creates its service lazily once. On every call it also
 * bumps App's call counter and stamps the start time that the callback classes later subtract to
 * get a call duration. Every getter and builder is static synchronized, so lazy creation runs once
 * even across threads.
 */
package com.jalrolix.myclip_laos.network;

import com.jalrolix.myclip_laos.App;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceBuilder {

    /**
     * Read from the myclip.api.url system property once, at class load, with the default as a
     * fallback. Setting the property later has no effect. Retrofit rejects a base URL whose path
     * does not end with a slash.
     */
    public static final String BASE_URL = System.getProperty("myclip.api.url", "https://api.clipservice.example/v2/");
    private static MobitvService sService;
    private static MobitvService sServiceDownload;
    private static MobitvService sServiceUpload;
    private static Retrofit sInstance,sInstanceUploadFile,sInstanceDownload;

    private static synchronized Retrofit getRetrofit() {
        OkHttpClient client = null;
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor stays in the chain but writes nothing; raising the
        // level turns on header or body logging.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            // Interceptors run in the order they are added, so the logger sees each request
            // before the JSON headers below are applied.
            client = new OkHttpClient.Builder()
                    .readTimeout(90, TimeUnit.SECONDS)
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request original = chain.request();
                            // header() replaces any existing Content-Type or Accept value instead
                            // of adding a second one. method() and body() carry over the original
                            // verb and payload unchanged.
                            Request request = original.newBuilder()
                                    .header("Content-Type", "application/json")
                                    .header("Accept", "application/json")
                                    .method(original.method(), original.body())
                                    .build();

                            return chain.proceed(request);
                        }
                    })
                    .build();
        // Once sInstance exists, the client built above is not wired in. Timeout or interceptor
        // settings therefore take effect only from the first call.
        if (sInstance == null) {
            sInstance = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sInstance;
    }
    /**
     * No logging or JSON-header interceptor is added, so upload requests go out with only the
     * headers Retrofit builds from the service method. As above, only the first call's client is
     * kept.
     */
    private static synchronized Retrofit getUpLoadFileRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.MINUTES)
                    .connectTimeout(60, TimeUnit.MINUTES)
                    .writeTimeout(60, TimeUnit.MINUTES)
                    .build();
        if (sInstanceUploadFile == null) {
            sInstanceUploadFile = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sInstanceUploadFile;
    }

    /**
     * The counter and start stamp update on every call, not only on creation. Callers should fetch
     * the service right before enqueuing, or the duration computed in the callbacks starts from
     * the wrong moment. With two calls in flight, the later stamp wins.
     */
    public static synchronized MobitvService getService() {
        if (sService == null) {
            sService = getRetrofit().create(MobitvService.class);
        }
        App.getInstance().totalAPICallTimes ++;
        App.getInstance().apiStartCallTime = System.currentTimeMillis();
        return sService;
    }
    public static synchronized MobitvService getServiceUpLoadFile() {
        if (sServiceUpload == null) {
            sServiceUpload = getUpLoadFileRetrofit().create(MobitvService.class);
        }
        App.getInstance().totalAPICallTimes ++;
        App.getInstance().apiStartCallTime = System.currentTimeMillis();
        return sServiceUpload;
    }

    public static synchronized MobitvService getDownloadService() {
        if (sServiceDownload == null) {
            sServiceDownload = getRetrofitDownload().create(MobitvService.class);
        }
        App.getInstance().totalAPICallTimes ++;
        App.getInstance().apiStartCallTime = System.currentTimeMillis();
        return sServiceDownload;
    }

    /**
     * No client() is set, so Retrofit falls back to a default OkHttpClient with OkHttp's default
     * timeouts and no added headers.
     */
    private static synchronized Retrofit getRetrofitDownload() {
        if (sInstanceDownload == null) {
            sInstanceDownload = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sInstanceDownload;
    }

}
