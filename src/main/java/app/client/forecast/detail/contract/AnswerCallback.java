package app.client.forecast.detail.contract;

import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.forecast.module.myforecastdetail.MyForecastDetailActivity;

/**
 * The answer on the forecast detail screen: on success the server's scored forecast is shown with
 * the choice percentages; on failure the local picks are dropped and the message is shown.
 */
public class AnswerCallback implements ResultCallback<ResultBean<ForecastBean>> {

    public MyForecastDetailActivity activity;

    public AnswerCallback(MyForecastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(ResultBean<ForecastBean> result) {
        if (result.getResultCode() != 0) {
            activity.forecastView.clearMyVote();
            MyToastUtils.showError(result.getMsg());
        } else {
            activity.forecastView.setAnimator(true);
            activity.showForecast(result.getData());
            MyToastUtils.showSuccess(result.getMsg());
        }
    }
}
