/*
 * Loads one page of users for FansFragment on an IO thread and delivers it on the main thread,
 * tied to the fragment's lifecycle through bindAutoDispose. A type of "0" calls getFollowingList
 * and any other value getFansList; both branches then treat the result alike. A successful result
 * goes to showData, while an unsuccessful one is followed only by the completion handling. Errors
 * end the loading view and refresh indicators and then switch the fragment to its error view.
 */
package com.ixvolio.me.module.follow.tab.fans;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.FansBean;
import com.ixvolio.me.api.NetworkApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FansPresenter extends BasePresenter {

    public FansFragment fragment;

    public FansPresenter(FansFragment fragment) {
        this.fragment = fragment;
    }

    public void request(int page, String type){
        // type must be non-null because equals is called on it directly; only the exact string "0"
        // selects the following list.
        if (type.equals("0")){
            // 关注
            NetworkApi.getInstance().getFollowingList(page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(fragment.bindAutoDispose())
                    .subscribe(result -> {
                        if (result.isSuccess()) {
                            fragment.showData((List<FansBean>) result.getData());
                        }
                    }, throwable -> {
                        // hideLoading runs before onError because both act on the same error view,
                        // so the error display is set after the loading state is cleared.
                        fragment.hideLoading();
                        fragment.finishRefresh();
                        fragment.onError(throwable);
                    }, () -> {
                        // Loading and the refresh indicators end here, in the completion
                        // callback, or in the error callback.
                        fragment.hideLoading();
                        fragment.finishRefresh();
                    });
        }else{
            // 粉丝
            NetworkApi.getInstance().getFansList(page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(fragment.bindAutoDispose())
                    .subscribe(result -> {
                        if (result.isSuccess()) {
                            fragment.showData((List<FansBean>) result.getData());
                        }
                    }, throwable -> {
                        fragment.hideLoading();
                        fragment.finishRefresh();
                        fragment.onError(throwable);
                    }, () -> {
                        fragment.hideLoading();
                        fragment.finishRefresh();
                    });
        }
    }
}
