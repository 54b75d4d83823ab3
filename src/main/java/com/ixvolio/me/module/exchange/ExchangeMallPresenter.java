/*
 * Issues the exchange mall's three network requests and feeds their results back into the activity
 * it holds. Each request runs on the io scheduler, delivers on the main thread and is bound to the
 * activity's auto-dispose scope. Errors from the stream itself are ignored. The activity's load
 * chain calls loadUserTicket and then loadMall, and exchangeGoods restarts that chain after a
 * successful exchange.
 */
package com.ixvolio.me.module.exchange;

import com.ixvolio.me.api.NetworkApi;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.ExChangeMallBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserTicketBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExchangeMallPresenter extends BasePresenter {

    public ExchangeMallActivity activity;

    public ExchangeMallPresenter(ExchangeMallActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取商城解
     */
    public void loadMall() {
        NetworkApi.getInstance().getExchangeMall()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(baseResultModel -> {
                    // Only a successful result reaches the activity. On failure nothing is shown
                    // and the list stays as it was.
                    if (baseResultModel.isSuccess()) {
                        activity.onMallDataLoaded((ExChangeMallBean) baseResultModel.getData());
                    }
                }, throwable -> {

                }, () -> {
                });
    }

    /**
     * 加载用户剩余兑换券
     */
    public void loadUserTicket() {
        NetworkApi.getInstance().getUserTicket()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(allMessageBeanBaseResultModel -> {
                    if (allMessageBeanBaseResultModel.isSuccess()) {
                        // Passing the ticket data to the activity is what triggers loadMall.
                        activity.onUserTicketLoaded((UserTicketBean) allMessageBeanBaseResultModel.getData());
                    }else {
                        // A failed ticket response only shows its message, so the chained mall
                        // request is not made.
                        MyToastUtils.showError(allMessageBeanBaseResultModel.getMessage());
                    }
                }, throwable -> {

                }, () -> {
                });
    }

    /**
     * 兑换商品
     */
    public void exchangeGoods(String goodsId) {
        NetworkApi.getInstance().exchangeGoods(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(baseResultModel -> {
                    if (baseResultModel.isSuccess()){
                        // Refreshes credit and goods so the new balance and the affordability
                        // filter take effect.
                        activity.reloadTicket();
                        MyToastUtils.showSuccess("兑换成功，您可以在平台端进行取回");
                    }else{
                        // Error code 5 gets the dedicated failure dialog; any other error code
                        // shows the server message.
                        if(baseResultModel.getErrcode() == 5){
                            activity.showExchangeFailDialog();
                        }else{
                            MyToastUtils.showError(baseResultModel.getMessage());
                        }
                    }
                }, throwable -> {

                }, () -> {
                });
    }
}
