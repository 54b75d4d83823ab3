package com.ixvolio.commonlibrary.http;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;

import g.b0;
import g.d0;
import g.d_2;
import g.m;
import g.n;
import g.u;
import g.v;
import g.y;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InterceptorUtils {

    /**
     * 请求访问Header拦截器
     */
    public static v getRequestHeader() {
        // Adds the shared headers to every request that passes through.
        return new v() {
            @Override
            public d0 intercept(v.a_2 chain) throws IOException {
                b0 request = chain.request();
                b0.a_2 builder = request.f();
                // version and mobileModel are sent only when the stored appPrivacy value is
                // exactly "8". The other headers are always sent.
                if (SPUtils.a().b("appPrivacy").equals("8")) {
                    builder.a("version", AppUtils.c());
                    // A JSON object built by string concatenation. Key names, including
                    // systermVersion, are sent exactly as spelled here.
                    builder.a("mobileModel", "{\"systemName\":\"Android\",\"mobileFactory\":\"" + DeviceUtils.b() + "\",\"platform\":\"" + DeviceUtils.c() + "\",\"systermVersion\":\"" + DeviceUtils.d() + "\"}");
                }
                builder.a("equipment", "android");
                // The token comes from the stored userToken value on every call, so a changed
                // token applies to the next request.
                builder.a("token", SPUtils.a().b("userToken"));
                builder.a(request.e(), request.a());
                return chain.proceed(builder.a());
            }
        };
    }


    public static v addCallBack() {
        // Rebuilds the request without changing anything and passes it on.
        return new v() {
            @Override
            public d0 intercept(v.a_2 chain) throws IOException {
                return chain.proceed(chain.request().f().a());
            }
        };
    }




    public static g.j0.a_2 getHttpLoggingInterceptor(boolean isShowCookie) {
        g.j0.a_2 httpLoggingInterceptor = new g.j0.a_2(new HttpLogger());
        // Only true logs full bodies. RetrofitClient passes false.
        if (isShowCookie) {
            httpLoggingInterceptor.a(g.j0.a_2.a_3.BODY);
        } else {
            httpLoggingInterceptor.a(g.j0.a_2.a_3.NONE);
        }
        return httpLoggingInterceptor;
    }


    /**
     * 以原请求的URL重新构建request
     */
    public static v commonParamsInterceptor() {
        return new v(){
            @Override
            public d0 intercept(v.a_2 chain) throws IOException {
                b0 oldRequest = chain.request();
                // 新的请求
                b0.a_2 builder = oldRequest.f();
                // The URL is rebuilt from the request's own URL, so the target does not change.
                u httpUrl = oldRequest.g().i().a();
                builder.a(httpUrl);
                return chain.proceed(builder.a());
            }
        };
    }

    public static void addCookie(y.b_2 builder){
        builder.a(new n() {
                      // Cookies are keyed by the exact URL they came from. A later response for
                      // the same URL replaces the whole list.
                      public final HashMap<u, List<m>> cookieStore = new HashMap<>();
                      @Override
                      public void saveFromResponse(u url, List<m> cookies) {
                          cookieStore.put(url, cookies);
                      }

                      @Override
                      public List<m> loadForRequest(u url) {
                          List<m> cookies  = cookieStore.get(url);
                          // Never returns null. A URL that has not been seen gets an empty list.
                          return cookies != null ? cookies : new ArrayList<>();
                      }
                });
    }

    /**
     * 缓存控制拦截器
     */
    public static v getCacheInterceptor() {
        return new v() {
            @Override
            public d0 intercept(v.a_2 chain) throws IOException {
                b0 request = chain.request();
                // The request is only changed when NetworkUtils.f() is false. Otherwise it goes
                // out as it is.
                if (!NetworkUtils.f()) {
                    b0.a_2 requestBuilder = request.f();
                    requestBuilder.a(d_2.n);
                    request = requestBuilder.a();
                }
                d0 originalResponse = chain.proceed(request);
                if (NetworkUtils.f()) {
                    //有网的时候读接口上的@Headers里的配置，你可以在这里进行统一的设置
                    String cacheControl = request.b().toString();
                    d0.a_2 builder = originalResponse.n();
                    builder.b("Cache-Control", cacheControl);
                    // 60 * 60 = 3600 seconds, so a response counts as fresh for one hour.
                    builder.b("Cache-Control", "public, max-age=" + 60 * 60);
                    builder.b("Pragma");
                    return builder.a();
                } else {
                    d0.a_2 builder = originalResponse.n();
                    builder.b("Cache-Control", "public,only-if-cached,max-stale=360000");
                    // 4 * 7 * 24 * 60 * 60 = 2,419,200 seconds, which is 28 days. only-if-cached
                    // plus max-stale allows a stale cached copy to be used.
                    builder.b("Cache-Control", "public,only-if-cached,max-stale=" + 4 * 7 * 24 * 60 * 60);
                    builder.b("Pragma");
                    return builder.a();
                }
            }
        };
    }


    public static v addNetWorkInterceptor() {
        return new v() {
            @Override
            public d0 intercept(v.a_2 chain) throws IOException {
                b0 request = chain.request();
                if (NetworkUtils.f()) {
                    d0 originalResponse = chain.proceed(request);
                    // With max-age 0, every response is stale as soon as it arrives.
                    int maxAge = 0;
                    d0 response;
                    // The status is checked a second time. This branch is only missed if it
                    // changes during chain.proceed.
                    if (NetworkUtils.f()) {
                        LogUtils.a("addNetWorkInterceptor网络已连接，缓存时间为：" + maxAge);
                        d0.a_2 builder = originalResponse.n();
                        builder.a("Cache-Control", "public, max-age=" + maxAge);
                        builder.b("Pragma");
                        response = builder.a();
                    } else {
                        //在离线的时候，设置超时为1小时
                        int maxStale = 60 * 60;
                        LogUtils.a("addNetWorkInterceptor网络未连接，缓存时间为：" + maxStale);
                        d0.a_2 builder = originalResponse.n();
                        builder.a("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
                        builder.b("Pragma");
                        response = builder.a();
                    }
                    LogUtils.b("cookeHeader1-----------" + !response.a("Set-Cookie","").isEmpty());

                    return response;
                } else {
                    // The rebuilt request is discarded. This branch always ends by throwing before
                    // any call is made.
                    b0.a_2 builder = request.f();
                    builder.a(d_2.n);
                    builder.a();
                    LogUtils.a("addNetWorkInterceptor没有网络链接");
                    throw new NoNetworkException();
                }
            }
        };
    }



}
