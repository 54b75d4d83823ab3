/*
 * Fetches the main tab's data for MainFragment: loadContent requests content for a section, page
 * and status, and loadList requests an ad list. Both run the request on the RxJava io scheduler,
 * deliver results on the Android main thread and are bound to the fragment's auto-dispose scope. A
 * response whose isSuccess is false shows its message as an error toast and is reported as
 * onError(null), the same hook the error callbacks use.
 */
package com.ixvolio.hospot.module.tab.main;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.http.NoNetworkException;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.hospot.R;
import com.ixvolio.hospot.bean.HospotContentBean;
import com.ixvolio.hospot.net.HttpManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * MainFragment P实体类
 *
 */
public class MainPresenter extends BasePresenter {

    /**
     * The view every callback writes to; it is set once in the constructor and only used from
     * main-thread callbacks.
     */
    public MainFragment fragment;

    public MainPresenter(MainFragment fragment) {
        this.fragment = fragment;
    }

    public void loadContent(String article_section, int page, int status) {
        HttpManager.getInstance().getHospotContent(article_section, page, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(ResultModel -> {
                    if (ResultModel.isSuccess()) {
                        fragment.showContent((HospotContentBean) ResultModel.getData());
                    } else {
                        MyToastUtils.showError(ResultModel.getMessage());
                        fragment.onError(null);
                    }
                }, throwable -> {
                    // RxJava does not run the completion callback after an error, so the refresh
                    // indicators are ended here as well.
                    fragment.onError(throwable);
                    fragment.finishRefreshing();
                }, () -> {
                    fragment.finishRefreshing();
                    fragment.hideLoading();
                });
    }

    public void loadList() {
        HttpManager.getInstance().getAdList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(ResultModel -> {
                    if (ResultModel.isSuccess()) {
                        fragment.insertAds((List) ResultModel.getData());
                    } else {
                        MyToastUtils.showError(ResultModel.getMessage());
                        fragment.onError(null);
                    }
                }, throwable -> {
                    // A missing network gets an extra toast with the library's no-network text;
                    // both branches then pass the throwable to onError.
                    if (throwable instanceof NoNetworkException) {
                        MyToastUtils.showError(fragment.getString(R.string.library_net_is_not_used));
                        fragment.onError(throwable);
                    } else {
                        fragment.onError(throwable);
                    }
                }, () -> fragment.hideLoading());

    }
}
