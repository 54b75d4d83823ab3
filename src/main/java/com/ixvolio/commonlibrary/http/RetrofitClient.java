package com.ixvolio.commonlibrary.http;

import c.g.c.g_2;
import c.g.c.j_2;
import c.g.c.k;
import c.g.c.l;

import g.v;
import g.y;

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
    public final y.b_2 mBuilder;
    public Retrofit mRetrofit;

    /**
     * @param baseUrl      BaseUrl
     */
    public RetrofitClient(String baseUrl) {
        // Timeouts are set before the interceptors are added. The interceptors run in the order
        // they are added.
        mBuilder = new y.b_2();
        initTimeOut();
        mBuilder.a(InterceptorUtils.getHttpLoggingInterceptor(false));
        mBuilder.a(InterceptorUtils.getRequestHeader());
        mBuilder.a(InterceptorUtils.addNetWorkInterceptor());
        initBuilder(baseUrl, mBuilder.a());
    }

    public RetrofitClient(String baseUrl, ArrayList<v> lists) {
        mBuilder = new y.b_2();
        initTimeOut();
        y oldClient = mBuilder.a();
        mBuilder.a(InterceptorUtils.getCacheInterceptor());
        // A null or empty list adds no extra interceptors.
        if (null != lists && lists.size() > 0) {
            for (v item: lists) {
                mBuilder.a(item);
            }
        }
        InterceptorUtils.addCookie(mBuilder);
        initBuilder(baseUrl, oldClient);
    }

    /**
     * Returns a new client on every call. The lock only covers construction and shares no
     * instance.
     */
    public static RetrofitClient getInstance(String url){
        synchronized (RetrofitClient.class){
            return new RetrofitClient(url);
        }
    }

    /**
     * Every service created from this client uses the Gson converter from JsonUtils and RxJava2
     * call adapters.
     */
    private void initBuilder(String baseUrl, y client) {
        initSSL();
        mBuilder.c(true);
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.getJson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    /**
     * 泛型参数的好处就是 外部调用时不需要强转 比较方便
     *
     * @param service 具体服务接口
     */
    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }


    private void initSSL() {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            mBuilder.a(sslSocketFactory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对时间进行转换解析
     */
    public static GsonConverterFactory buildGsonConverterFactory() {
        g_2 gsonBuilder = new g_2();
        gsonBuilder.e();

        //对Date类型进行反序列化
        gsonBuilder.a(Date.class, new k<Date>() {
            @Override
            public Date deserialize(l json, Type typeOfT, j_2 context) {
                // A null element gives a null Date. Otherwise the element's value becomes the
                // Date.
                return json == null ? null : new Date(json.e());
            }
        });

        return GsonConverterFactory.create(gsonBuilder.a());
    }


    private void initTimeOut(){
        // Each call sets a 30-second timeout.
        mBuilder.b(30, TimeUnit.SECONDS);
        mBuilder.a(30, TimeUnit.SECONDS);
        mBuilder.c(30, TimeUnit.SECONDS);
        mBuilder.c(true);
    }
}
