/*
 * Declares the single Retrofit call that fetches the screen ad, wrapped in the server's result
 * model.
 */
package core.app.ad.api;

import com.ixvolio.commonlibrary.componentBean.adBean.ADBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The ad module's back-end calls.
 */
public interface AdApi {

    @GET("api/ad/screen")
    Observable<BaseResultModel<ADBean>> getScreenAd();
}
