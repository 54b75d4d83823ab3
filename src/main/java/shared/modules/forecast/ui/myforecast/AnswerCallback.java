package shared.modules.forecast.ui.myforecast;

import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.forecast.module.myforecast.MyForecastActivity;

/**
 * The answer to one row of "my forecasts": on success the server's scored forecast replaces the
 * row; on failure the row is drawn again from its stored state and the message is shown.
 */
public class AnswerCallback implements ResultCallback<ResultBean<ForecastBean>> {

    public MyForecastActivity activity;
    public int position;

    public AnswerCallback(MyForecastActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void callBack(ResultBean<ForecastBean> result) {
        if (result.getResultCode() != 0) {
            MyToastUtils.showError(result.getMsg());
        } else {
            activity.forecastList.set(position, result.getData());
            MyToastUtils.showSuccess(result.getMsg());
        }
        activity.adapter.notifyItemChanged(position);
    }
}
