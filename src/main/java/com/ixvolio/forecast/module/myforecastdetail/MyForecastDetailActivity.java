/*
 * Shows one forecast, picked by id, and lets a logged-in user answer it. initView finds the title
 * views, calls Router.inject so the @Autowired fields are set, creates the presenter and then
 * calls loadDetail. loadDetail starts the forecast fetch, which returns through the presenter to
 * showForecast. It also asks the presenter service for the current user, and both results go into
 * the same Forecast2View. Tapping an option first checks the login status and only then posts the
 * answer through the presenter service.
 */
package com.ixvolio.forecast.module.myforecastdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.common.listener.ItemClickListener;
import app.client.forecast.detail.contract.AnswerCallback;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.NoLoginDialog;
import com.ixvolio.commonlibrary.view.forecast.Forecast2View;
import com.ixvolio.forecast.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/forecast/detail")
public class MyForecastDetailActivity extends BaseMvpActivity<MyForecastDetailPresenter> implements BaseView, View.OnClickListener {

    @Autowired
    public String forecastId;

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public ImageView titleLogo;
    public TextView titleView;
    public ImageView returnButton;
    public Forecast2View forecastView;

    @Override
    public int getContentView() {
        return R.layout.forecast_activity_my_forecast_detail;
    }

    @Override
    public void initView() {
        // Runs before loadDetail, because loadDetail reads forecastId and presenterService and
        // both must already be injected.
        Router.inject(this);

        // The presenter holds this activity so it can call showForecast and hideLoading, so it has
        // to exist before loadDetail uses mPresenter.
        mPresenter = new MyForecastDetailPresenter(this);

        titleLogo = findViewById(R.id.iv_title_logo);
        titleView = findViewById(R.id.tv_title);
        returnButton = findViewById(R.id.iv_return);

        forecastView = findViewById(R.id.forecastView);

        titleLogo.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);

        titleView.setText("趣味预测");

        // The debounce window is 0 ms, and only the return button is routed to onClick, which
        // finishes the activity.
        ClickUtils.applyGlobalDebouncing(new View[]{returnButton}, 0L, this);

        loadDetail();

    }

    public final void loadDetail() {
        mPresenter.loadForecast(forecastId);

        presenterService.getCurrentUserBean(new ResultCallback<ResultBean<UserBean>>() {
            @Override
            public void callBack(ResultBean<UserBean> resultBean) {
                // Any nonzero result code leaves the view without user data, and no error is
                // shown.
                if (resultBean.getResultCode() != 0) {
                    return;
                }

                forecastView.setUserData(resultBean.getData());
            }
        });

        forecastView.setOnRVItemClickListener(new ItemClickListener<List>() {
            @Override
            public void onItemClick(int position, List object) {
                presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                    @Override
                    public void callBack(ResultBean resultBean) {
                        // -1 and 30001 both open the login prompt, and 30002 shows the server
                        // message. Every other code, including 0, submits the tapped list
                        // (converted by MyStringUtils.listToString) together with forecastId.
                        switch (resultBean.getResultCode()){
                            case -1:
                            case 30001:
                                NoLoginDialog.show(MyForecastDetailActivity.this);
                                break;
                            case 30002:
                                MyToastUtils.showError(resultBean.getMsg());
                                break;
                            default:
                                presenterService.postAnswer(forecastId, MyStringUtils.listToString(object), new AnswerCallback(MyForecastDetailActivity.this));
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onError(Throwable e) {

    }

    public void showForecast(ForecastBean forecast) {
        // A null forecast leaves the view unchanged. Otherwise it is wrapped in a one-element
        // list, because setData takes a list.
        if (forecast != null) {
            List<ForecastBean> data = new ArrayList<>();
            data.add(forecast);

            forecastView.setData(data);
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        }
    }
}
