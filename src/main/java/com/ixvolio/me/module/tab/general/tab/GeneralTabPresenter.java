/*
 * Fetches a user's match statistics, highlight totals and highlight list from NetworkApi and hands
 * the results to GeneralTabFragment. Each of the three loaders runs its request on the io
 * scheduler, delivers on the Android main thread and goes through the fragment's bindAutoDispose
 * converter, so all view work happens on the main thread. Successful responses are unwrapped from
 * BaseResultModel and passed to a matching bind method on the fragment. Both error and completion
 * end the fragment's refresh, and only loadMatchInfo also hides the loading state and toasts a
 * server failure message. The fragment field must be set through the constructor before any loader
 * runs.
 */
package com.ixvolio.me.module.tab.general.tab;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.bean.HighlightVideoListBean;
import com.ixvolio.me.bean.HighlightVideoTotalBean;
import com.ixvolio.me.api.NetworkApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GeneralTabPresenter extends BasePresenter {
    /**
     * View that receives every result and refresh callback; it is dereferenced when each request
     * is built (bindAutoDispose), so it must not be null at that point.
     */
    public GeneralTabFragment fragment;

    public GeneralTabPresenter(GeneralTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Requests match info filtered by domain, year, season and match mode, then binds only the
     * first list entry.
     */
    public void loadMatchInfo(String domain, String year,String season, String matchModel) {
        NetworkApi.getInstance().getUserMatchInfo(domain, year,season, matchModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.<BaseResultModel<List<UserMatchInfoBean>>>bindAutoDispose())
                .subscribe(
                        new Consumer<BaseResultModel<List<UserMatchInfoBean>>>() {
                            @Override
                            public void accept(BaseResultModel<List<UserMatchInfoBean>> model) throws Exception {
                                // A response that is not successful shows its message as an error
                                // toast; a successful one with an empty list binds nothing and
                                // leaves the previous values on screen.
                                if(model.isSuccess()){
                                    if (!model.getData().isEmpty()) {
                                        fragment.bindUserMatchInfo(model.getData().get(0));
                                    }
                                }else {
                                    MyToastUtils.showError(model.getMessage());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors are only logged at debug level; the user sees no toast,
                                // just the loading and refresh indicators stopping.
                                LogUtils.d(throwable.toString());
                                fragment.hideLoading();
                                fragment.finishRefresh();
                            }
                        }, new Action() {
                            // In RxJava onComplete is never called after onError, so the error
                            // handler also calls hideLoading and finishRefresh.
                            @Override
                            public void run() throws Exception {
                                fragment.hideLoading();
                                fragment.finishRefresh();
                            }
                        }
                );
    }


    /**
     * Loads highlight totals for a domain and binds the first entry; unlike loadMatchInfo, a
     * failed response shows no toast and this method never calls hideLoading.
     */
    public void loadHighlightVideo(String domain) {
        NetworkApi.getInstance().getHighlightVideoTotal(domain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.<BaseResultModel<List<HighlightVideoTotalBean>>>bindAutoDispose())
                .subscribe(
                        new Consumer<BaseResultModel<List<HighlightVideoTotalBean>>>() {
                            @Override
                            public void accept(BaseResultModel<List<HighlightVideoTotalBean>> model) throws Exception {
                                if(model.isSuccess()){
                                    // Only index 0 is used; further entries are ignored.
                                    if (!model.getData().isEmpty()) {
                                        fragment.bindHighlightTotal(model.getData().get(0));
                                    }
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtils.d(throwable.toString());
                                // Stops the refresh indicator whether the stream fails or
                                // completes, so a pull-to-refresh does not stay spinning.
                                fragment.finishRefresh();
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                fragment.finishRefresh();
                            }
                        }
                );
    }


    /**
     * Loads the highlight list. The list is passed whole to bindHighlightList.
     */
    public void loadMatchList(String domain) {
        NetworkApi.getInstance().getHighlightVideoList(domain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.<BaseResultModel<List<HighlightVideoListBean>>>bindAutoDispose())
                .subscribe(
                        new Consumer<BaseResultModel<List<HighlightVideoListBean>>>() {
                            @Override
                            public void accept(BaseResultModel<List<HighlightVideoListBean>> model) throws Exception {
                                if(model.isSuccess()){
                                    // No emptiness check here, unlike the other loaders: an empty
                                    // list is still handed to bindHighlightList, and a failed
                                    // response binds nothing.
                                    fragment.bindHighlightList(model.getData());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtils.d(throwable.toString());
                                fragment.finishRefresh();
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                fragment.finishRefresh();
                            }
                        }
                );
    }
}
