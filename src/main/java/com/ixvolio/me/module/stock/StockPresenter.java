/*
 * Loads one page of inventory for a domain and maps the outcome onto StockActivity's states. The
 * request runs on the IO scheduler and is observed on the main thread, and it is bound to the
 * activity's lifecycle through bindAutoDispose. Success passes the data to showStockList. A
 * server-reported failure shows a toast and switches to the error panel, and a thrown error is
 * logged before doing the same. The completion callback then finishes the refresh indicators and
 * the loading state.
 */
package com.ixvolio.me.module.stock;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.api.NetworkApi;
import com.ixvolio.me.bean.StockListBean;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class StockPresenter extends BasePresenter {
    public StockActivity activity;

    public StockPresenter(StockActivity activity) {
        this.activity = activity;
    }


    /**
     * The caller owns paging; this method just forwards pageIndex, and the activity uses its own
     * pageIndex to merge the result.
     */
    public void loadInventory(int pageIndex, String domain) {

        NetworkApi.getInstance().getInventoryList(domain, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(baseResultModel -> {
                    if (baseResultModel.isSuccess()) {
                        activity.showStockList((StockListBean) baseResultModel.getData());
                    } else {
                        MyToastUtils.showError(baseResultModel.getMessage());
                        // Passing null is enough because StockActivity.onError does not read its
                        // argument.
                        activity.onError(null);
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    activity.onError(throwable);

                }, () -> {
                    // This runs after a successful or failed response has been handled, so the
                    // list or error panel is already in place when the spinners stop.
                    activity.hideRefreshing();
                    activity.hideLoading();

                });

    }
}
