/*
 * Keeps one ForecastApiService implementation for the forecast module and forwards each call to it
 * unchanged. getInstance compares the current api URL with the one the instance was built for, and
 * builds a new instance when they differ. Code that keeps an old instance goes on using the old
 * URL.
 */
package shared.modules.forecast.model;

import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.componentBean.forecastBean.MyForecastBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.http.RetrofitClient;

import java.util.List;

import io.reactivex.Observable;

/**
 * The forecast module's api client. The client is rebuilt when the api URL changes.
 */
public class ForecastModel {

    private static ForecastModel instance;

    private final String url;
    private final ForecastApiService api;

    private ForecastModel(String url) {
        this.url = url;
        api = RetrofitClient.getInstance(url).create(ForecastApiService.class);
    }

    public static synchronized ForecastModel getInstance() {
        String url = RetrofitClient.getApiUrl();
        // Example: the instance is built for URL A and the api URL then becomes B; the next call
        // finds A not equal to B and replaces the instance. A null URL at construction would throw
        // here.
        if (instance == null || !instance.url.equals(url)) {
            instance = new ForecastModel(url);
        }
        return instance;
    }

    /**
     * @param optionIds the chosen option ids, comma-separated
     */
    public Observable<BaseResultModel<ForecastBean>> postAnswer(String forecastId, String optionIds) {
        return api.postAnswer(forecastId, optionIds);
    }

    public Observable<BaseResultModel<List<ForecastBean>>> getModuleForecast(String moduleCode, String gameId) {
        return api.getModuleForecast(moduleCode, gameId);
    }

    public Observable<BaseResultModel<MyForecastBean>> getMyForecastStatistics() {
        return api.getMyForecastStatistics();
    }

    public Observable<BaseResultModel<List<ForecastBean>>> getMyForecastList(int page) {
        return api.getMyForecastList(page);
    }

    public Observable<BaseResultModel<ForecastBean>> getForecast(String forecastId) {
        return api.getForecast(forecastId);
    }
}
