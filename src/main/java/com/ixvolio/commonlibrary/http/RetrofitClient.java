/*
 * Wraps one Retrofit instance whose OkHttpClient is assembled from InterceptorUtils pieces, with
 * 30-second timeouts. Each constructor fills mBuilder, builds a client from it and hands that
 * client to initBuilder, which sets up Retrofit with the JsonUtils Gson instance and RxJava2 call
 * adapters. create() then turns service interfaces into implementations. The first constructor is
 * the plain setup that getInstance uses; the second adds a cache interceptor, caller-supplied
 * interceptors and the cookie jar.
 */
package com.ixvolio.commonlibrary.http;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.ixvolio.commonlibrary.BuildConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.lang.reflect.Type;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public final OkHttpClient.Builder mBuilder;
    public Retrofit mRetrofit;

    /**
     * @param baseUrl      BaseUrl
     */
    public RetrofitClient(String baseUrl) {
        mBuilder = new OkHttpClient.Builder();
        initTimeOut();
        // Application interceptors run in the order added: logging first (set to NONE), then
        // headers, then the connectivity check, which throws when offline before anything is sent.
        mBuilder.addInterceptor(InterceptorUtils.getHttpLoggingInterceptor(false));
        mBuilder.addInterceptor(InterceptorUtils.getRequestHeader());
        mBuilder.addInterceptor(InterceptorUtils.addNetWorkInterceptor());
        initBuilder(baseUrl, mBuilder.build());
    }

    public RetrofitClient(String baseUrl, ArrayList<Interceptor> lists) {
        mBuilder = new OkHttpClient.Builder();
        initTimeOut();
        // Added first, the cache interceptor wraps every caller interceptor: it sees the request
        // first and the response last.
        mBuilder.addInterceptor(InterceptorUtils.getCacheInterceptor());
        // A null or empty list adds nothing.
        if (null != lists && lists.size() > 0) {
            for (Interceptor item: lists) {
                mBuilder.addInterceptor(item);
            }
        }
        // The cookie jar lives on this builder, so its store belongs to this client alone and is
        // not shared with other RetrofitClient instances.
        InterceptorUtils.addCookie(mBuilder);
        OkHttpClient oldClient = mBuilder.build();
        initBuilder(baseUrl, oldClient);
    }

    public static RetrofitClient getInstance(String url){
        // Builds a new RetrofitClient on every call; the lock only serializes construction and
        // nothing is cached.
        synchronized (RetrofitClient.class){
            return new RetrofitClient(url);
        }
    }

    private void initBuilder(String baseUrl, OkHttpClient client) {
        initSSL();
        mBuilder.retryOnConnectionFailure(true);
        // Retrofit sends its calls through the client passed in, converts bodies with
        // JsonUtils.getJson() and can return RxJava2 types.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.getJson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    /**
     * The api clients' base URL: BuildConfig.apiUrl, unless the system property apiUrl points
     * elsewhere.
     */
    public static String getApiUrl() {
        return System.getProperty("apiUrl", BuildConfig.apiUrl);
    }

    /**
     * 泛型参数的好处就是 外部调用时不需要强转 比较方便
     *
     * @param service 具体服务接口
     */
    public <T> T create(Class<T> service) {
        // Both constructors set mRetrofit through initBuilder, so this works on any constructed
        // instance.
        return mRetrofit.create(service);
    }


    private void initSSL() {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted CA
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            mBuilder.sslSocketFactory(sslSocketFactory);
        } catch (Exception e) {
            // On failure the stack trace is printed and the builder keeps OkHttp's default socket
            // factory.
            e.printStackTrace();
        }
    }

    /**
     * 对时间进行转换解析
     */
    public static GsonConverterFactory buildGsonConverterFactory() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // serializeNulls writes null fields as explicit JSON nulls instead of leaving them out.
        gsonBuilder.serializeNulls();

        //对Date类型进行反序列化
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                // Reads the element as epoch milliseconds, so 1500 becomes a Date 1.5 seconds
                // after the epoch; a non-numeric string makes getAsLong throw
                // NumberFormatException.
                return json == null ? null : new Date(json.getAsLong());
            }
        });

        return GsonConverterFactory.create(gsonBuilder.create());
    }


    private void initTimeOut(){
        // The read timeout limits each wait for data to 30 seconds, not the whole response.
        mBuilder.readTimeout(30, TimeUnit.SECONDS);
        mBuilder.connectTimeout(30, TimeUnit.SECONDS);
        mBuilder.writeTimeout(30, TimeUnit.SECONDS);
        mBuilder.retryOnConnectionFailure(true);
    }
}
