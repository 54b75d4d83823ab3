/*
 * Loads one page of a special-topic tab for SpecialFragment, running the request on the io
 * scheduler and delivering results on the main thread within the fragment's auto-dispose scope.
 */
package com.ixvolio.hospot.module.tab.special;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.hospot.bean.HospotContentBean;
import com.ixvolio.hospot.net.HttpManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 专题bean关联
 */
public class SpecialPresenter extends BasePresenter {

    public SpecialFragment fragment;

    public SpecialPresenter(SpecialFragment fragment) {
        this.fragment = fragment;
    }

    public void loadContent(int page, int id, String category) {
        // getHospotContent takes the values as category, id, page, an order different from this
        // method's own parameters.
        HttpManager.getInstance().getHospotContent(category, id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(ResultModel -> {
                    // A failed result shows its message as a toast and is reported as
                    // onError(null), so the fragment handles it like a thrown error.
                    if (ResultModel.isSuccess()) {
                        fragment.showData((HospotContentBean) ResultModel.getData());
                    } else {
                        MyToastUtils.showError(ResultModel.getMessage());
                        fragment.onError(null);
                    }
                }, throwable -> {
                    // Completion does not follow an error, so the indicators are ended here before
                    // onError either keeps the list or shows the error page.
                    LogUtils.d(throwable.toString());
                    fragment.finishRefreshing();
                    fragment.onError(throwable);
                }, () -> {
                    fragment.finishRefreshing();
                    fragment.hideLoading();
                });
    }

}
