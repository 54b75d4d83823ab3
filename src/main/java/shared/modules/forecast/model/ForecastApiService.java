/*
 * Declares the forecast module's five endpoints for Retrofit: a form-encoded POST of an answer,
 * and GETs of a module's forecasts for a game, the player's statistics, a page of the player's
 * forecasts and one forecast. ForecastModel builds the implementation and forwards to it
 * unchanged.
 */
package shared.modules.forecast.model;

import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.componentBean.forecastBean.MyForecastBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The forecast module's back-end calls. The player is the one the "token" header names.
 */
public interface ForecastApiService {

    /**
     * Both values are sent as form fields, so several chosen options travel as one comma-joined
     * string such as "3,5".
     */
    @FormUrlEncoded
    @POST("api/forecast/answer")
    Observable<BaseResultModel<ForecastBean>> postAnswer(@Field("forecast_id") String forecastId,
                                                         @Field("option_ids") String optionIds);

    @GET("api/forecast/module")
    Observable<BaseResultModel<List<ForecastBean>>> getModuleForecast(@Query("module_code") String moduleCode,
                                                                      @Query("game_id") String gameId);

    @GET("api/forecast/my/statistics")
    Observable<BaseResultModel<MyForecastBean>> getMyForecastStatistics();

    @GET("api/forecast/my/list")
    Observable<BaseResultModel<List<ForecastBean>>> getMyForecastList(@Query("page") int page);

    @GET("api/forecast/detail")
    Observable<BaseResultModel<ForecastBean>> getForecast(@Query("forecast_id") String forecastId);
}
