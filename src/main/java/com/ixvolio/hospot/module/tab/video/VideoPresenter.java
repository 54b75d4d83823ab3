/*
 * Loads one page of a video tab for VideoFragment, running the request on the io scheduler and
 * delivering results on the main thread within the fragment's auto-dispose scope.
 */
package com.ixvolio.hospot.module.tab.video;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.hospot.bean.HospotContentBean;
import com.ixvolio.hospot.net.HttpManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * videobean关联
 */
public class VideoPresenter extends BasePresenter {

    public VideoFragment fragment;

    public VideoPresenter(VideoFragment fragment) {
        this.fragment = fragment;
    }

    public void loadContent(int page, String category, int id) {
        // getHospotContent takes the values as category, id, page, an order different from this
        // method's own parameters.
        HttpManager.getInstance().getHospotContent(category, id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(ResultModel -> {
                    // A failed result shows its message as a toast and reaches the fragment as
                    // onError(null), the same hook thrown errors use.
                    if (ResultModel.isSuccess()) {
                        fragment.showData((HospotContentBean) ResultModel.getData());
                    } else {
                        MyToastUtils.showError(ResultModel.getMessage());
                        fragment.onError(null);
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    // With nothing listed, onError swaps in the error page; otherwise it has
                    // already ended the indicators, and the next call finds nothing still running.
                    fragment.onError(throwable);
                    fragment.finishRefreshing();
                }, () -> {
                    // Reached only on normal completion. The error path finishes refreshing after
                    // LogUtils and onError.
                    fragment.finishRefreshing();
                    fragment.hideLoading();
                });
    }
}
