/*
 * Supplies the OkHttp pieces that RetrofitClient assembles: interceptors that add request headers,
 * rewrite cache headers by connectivity or stop a call when offline, a logging interceptor, and an
 * in-memory cookie jar. Each factory method returns a new object, so separate calls never share
 * state; one cookie jar's map is shared by every call on the client it is installed on.
 * Connectivity comes from NetworkUtils.isConnected(), read as each request passes through, and
 * settings come from the default SPUtils store.
 */
package com.ixvolio.commonlibrary.http;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;

import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InterceptorUtils {

    /**
     * 请求访问Header拦截器
     */
    public static Interceptor getRequestHeader() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // The version and mobileModel headers are sent only when the stored appPrivacy
                // string equals "8"; any other value skips both.
                if (SPUtils.getInstance().getString("appPrivacy").equals("8")) {
                    builder.addHeader("version", AppUtils.getAppVersionName());
                    // mobileModel is JSON object text built by string concatenation, with
                    // systemName fixed to Android and the device manufacturer, model and SDK
                    // version name inserted.
                    builder.addHeader("mobileModel", "{\"systemName\":\"Android\",\"mobileFactory\":\"" + DeviceUtils.getManufacturer() + "\",\"platform\":\"" + DeviceUtils.getModel() + "\",\"systermVersion\":\"" + DeviceUtils.getSDKVersionName() + "\"}");
                }
                // equipment and token are added on every request; addHeader appends, so a token
                // header already set by the caller stays alongside this one.
                builder.addHeader("equipment", "android");
                builder.addHeader("token", SPUtils.getInstance().getString("userToken"));
                builder.method(request.method(), request.body());
                return chain.proceed(builder.build());
            }
        };
    }


    public static Interceptor addCallBack() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Passes on a rebuilt copy of the request with nothing changed, so the call
                // proceeds exactly as it arrived.
                return chain.proceed(chain.request().newBuilder().build());
            }
        };
    }




    /**
     * isShowCookie picks full body logging when true and no logging at all when false; the output
     * goes to HttpLogger.
     */
    public static HttpLoggingInterceptor getHttpLoggingInterceptor(boolean isShowCookie) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        if (isShowCookie) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        return httpLoggingInterceptor;
    }


    /**
     * 以原请求的URL重新构建request
     */
    public static Interceptor commonParamsInterceptor() {
        return new Interceptor(){
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request oldRequest = chain.request();
                // 新的请求
                Request.Builder builder = oldRequest.newBuilder();
                // Rebuilding the URL from its own builder yields the same URL, so the request
                // keeps the address it already had.
                HttpUrl httpUrl = oldRequest.url().newBuilder().build();
                builder.url(httpUrl);
                return chain.proceed(builder.build());
            }
        };
    }

    public static void addCookie(OkHttpClient.Builder builder){
        builder.cookieJar(new CookieJar() {
                      // Cookies are keyed by the scheme, host and port they came from. A later
                      // cookie with the same name, domain and path replaces the stored one.
                      public final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                      private HttpUrl hostKey(HttpUrl url) {
                          return new HttpUrl.Builder().scheme(url.scheme()).host(url.host()).port(url.port()).build();
                      }

                      @Override
                      public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                          HttpUrl key = hostKey(url);
                          // Builds a new list: stored cookies without an incoming match are copied
                          // first, then all incoming ones are appended. Stored [a, b] with
                          // incoming [b2, c], where b2 has b's name, domain and path, gives [a,
                          // b2, c].
                          List<Cookie> merged = new ArrayList<>();
                          List<Cookie> stored = cookieStore.get(key);
                          if (stored != null) {
                              for (Cookie old : stored) {
                                  boolean replaced = false;
                                  for (Cookie c : cookies) {
                                      if (c.name().equals(old.name()) && c.domain().equals(old.domain()) && c.path().equals(old.path())) {
                                          replaced = true;
                                          break;
                                      }
                                  }
                                  if (!replaced) {
                                      merged.add(old);
                                  }
                              }
                          }
                          // Incoming cookies are appended as given, so two with the same name in
                          // one response are both stored.
                          merged.addAll(cookies);
                          cookieStore.put(key, merged);
                      }

                      @Override
                      public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                          List<Cookie> cookies  = cookieStore.get(hostKey(url));
                          List<Cookie> result = new ArrayList<>();
                          if (cookies != null) {
                              for (Cookie c : cookies) {
                                  // Cookie.matches checks domain, path and the secure flag against
                                  // the request URL, so a cookie stored for path /a is not sent to
                                  // /b on the same host.
                                  if (c.matches(url)) {
                                      result.add(c);
                                  }
                              }
                          }
                          // Never returns null. A host that has not been seen gets an empty list.
                          return result;
                      }
                });
    }

    /**
     * 缓存控制拦截器
     */
    public static Interceptor getCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // The request is only changed when NetworkUtils.isConnected() is false. Otherwise it goes
                // out as it is.
                if (!NetworkUtils.isConnected()) {
                    Request.Builder requestBuilder = request.newBuilder();
                    // FORCE_CACHE makes OkHttp answer only from its cache, returning a 504
                    // response when nothing cached fits.
                    requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
                    request = requestBuilder.build();
                }
                Response originalResponse = chain.proceed(request);
                // Connectivity is read again after the call, so this branch can differ from the
                // one that shaped the request if the state changed meanwhile.
                if (NetworkUtils.isConnected()) {
                    //有网的时候读接口上的@Headers里的配置，你可以在这里进行统一的设置
                    String cacheControl = request.cacheControl().toString();
                    Response.Builder builder = originalResponse.newBuilder();
                    builder.header("Cache-Control", cacheControl);
                    builder.header("Cache-Control", "public, max-age=" + 60 * 60);
                    builder.removeHeader("Pragma");
                    return builder.build();
                } else {
                    Response.Builder builder = originalResponse.newBuilder();
                    builder.header("Cache-Control", "public,only-if-cached,max-stale=360000");
                    // Again the second header() wins: max-stale is 4*7*24*60*60 = 2419200 seconds,
                    // which is 28 days.
                    builder.header("Cache-Control", "public,only-if-cached,max-stale=" + 4 * 7 * 24 * 60 * 60);
                    builder.removeHeader("Pragma");
                    return builder.build();
                }
            }
        };
    }


    public static Interceptor addNetWorkInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // Online, the call goes out and only its response headers change; offline, no call
                // is made and NoNetworkException ends the request.
                if (NetworkUtils.isConnected()) {
                    Response originalResponse = chain.proceed(request);
                    int maxAge = 0;
                    Response response;
                    if (NetworkUtils.isConnected()) {
                        LogUtils.d("addNetWorkInterceptor网络已连接，缓存时间为：" + maxAge);
                        Response.Builder builder = originalResponse.newBuilder();
                        // addHeader keeps any Cache-Control the server sent and adds "public,
                        // max-age=0" next to it, so a cached copy must be revalidated before
                        // reuse.
                        builder.addHeader("Cache-Control", "public, max-age=" + maxAge);
                        builder.removeHeader("Pragma");
                        response = builder.build();
                    } else {
                        //在离线的时候，设置超时为1小时
                        int maxStale = 60 * 60;
                        LogUtils.d("addNetWorkInterceptor网络未连接，缓存时间为：" + maxStale);
                        Response.Builder builder = originalResponse.newBuilder();
                        builder.addHeader("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
                        builder.removeHeader("Pragma");
                        response = builder.build();
                    }
                    // Logs whether a non-empty Set-Cookie header came back; the "" default keeps
                    // header() from returning null when there is none.
                    LogUtils.i("cookeHeader1-----------" + !response.header("Set-Cookie","").isEmpty());

                    return response;
                } else {
                    Request.Builder builder = request.newBuilder();
                    builder.cacheControl(CacheControl.FORCE_CACHE);
                    builder.build();
                    LogUtils.d("addNetWorkInterceptor没有网络链接");
                    // The request stops here, before any network or cache access.
                    throw new NoNetworkException();
                }
            }
        };
    }



}
