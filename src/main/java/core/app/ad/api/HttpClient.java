/*
 * Holds one AdApi client that is built lazily and used for the splash ad request.
 */
package core.app.ad.api;

import com.ixvolio.commonlibrary.componentBean.adBean.ADBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.http.RetrofitClient;

import io.reactivex.Observable;

/**
 * The ad module's api client.
 */
public class HttpClient {

    private static HttpClient instance;

    private final AdApi api;

    private HttpClient() {
        // The api URL is read only once, at first use; unlike the video and picture clients, this
        // one is not rebuilt when the URL changes.
        api = RetrofitClient.getInstance(RetrofitClient.getApiUrl()).create(AdApi.class);
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * The splash screen's ad.
     */
    public Observable<BaseResultModel<ADBean>> getApi() {
        return api.getScreenAd();
    }
}
