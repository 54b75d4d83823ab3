/*
 * Issues five network requests for RecentlyFragment and routes each result to a fragment method.
 * Every request subscribes on the IO scheduler, delivers on the Android main thread and is bound
 * to the fragment through bindAutoDispose. The two list requests feed showMatches and report
 * failures through onError; on completion they stop the refresh indicators and hide loading. The
 * build-times, user-year and filter requests act only on success and log errors.
 */
package com.ixvolio.me.module.video.tab;

import io.reactivex.schedulers.Schedulers;
import com.ixvolio.me.api.NetworkApi;
import com.uber.autodispose.ObservableSubscribeProxy;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.bean.CreateLightVideoBean;
import com.ixvolio.me.bean.LightMatchBean;
import com.ixvolio.me.bean.LightScreenBean;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class RecentlyPresenter extends BasePresenter {

    /**
     * The view every result goes back to; it is set once in the constructor.
     */
    public RecentlyFragment fragment;

    public RecentlyPresenter(RecentlyFragment recentlyFragment) {
        fragment = recentlyFragment;
    }

    /**
     * The first two arguments are sent as given; the fragment passes its light and arm filter
     * values here.
     */
    public void loadMatches(String type, String domain, int page) {
        ObservableSubscribeProxy viewScope = (ObservableSubscribeProxy) NetworkApi.getInstance().getLightMatchList(type, domain, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose());

        viewScope.subscribe(new Consumer<BaseResultModel>() {
            @Override
            public void accept(BaseResultModel model) {
                if (model.isSuccess()) {
                    // A successful response's data is cast to the highlight list without a check;
                    // showMatches also handles a null or empty list.
                    List<LightMatchBean> matchBeans = (List<LightMatchBean>) model.getData();
                    fragment.showMatches(matchBeans);
                } else {
                    fragment.onError(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils.d(throwable.toString());
                // Request errors pass the Throwable, so the fragment shows its error state rather
                // than the login state.
                fragment.onError(throwable);
            }
        }, () -> {
            // Runs only on normal completion. After a request error RxJava skips it, and the view
            // state set by onError stays.
            fragment.finishRefreshing();
            fragment.hideLoading();
        });
    }

    public void loadFilteredMatches(String type, String domain, String year, int page) {
        // Same flow as loadMatches with the year filter added, against the collected-match list.
        ObservableSubscribeProxy viewScope = (ObservableSubscribeProxy) NetworkApi.getInstance().getCollectMatchList(type, domain, year, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose());

        viewScope.subscribe(new Consumer<BaseResultModel>() {
            @Override
            public void accept(BaseResultModel model) {
                if (model.isSuccess()) {
                    List<LightMatchBean> matchBeans = (List<LightMatchBean>) model.getData();
                    fragment.showMatches(matchBeans);
                } else {
                    fragment.onError(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils.d(throwable.toString());
                // Unlike loadMatches, a request error passes null here, so the fragment shows its
                // login state.
                fragment.onError(null);
            }
        }, () -> {
            fragment.finishRefreshing();
            fragment.hideLoading();
        });
    }
    public void loadBuildTimes( String domain) {
        ObservableSubscribeProxy viewScope = (ObservableSubscribeProxy) NetworkApi.getInstance().getHighlightBuildTimes(domain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose());

        // Only a success updates the count; a non-success response or an error leaves the label
        // unchanged.
        viewScope.subscribe(new Consumer<BaseResultModel>() {
            @Override
            public void accept(BaseResultModel model) {
                if (model.isSuccess()) {
                    CreateLightVideoBean data = (CreateLightVideoBean) model.getData();
                    fragment.showBuildTimes(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils.d(throwable.toString());
            }
        });
    }

    public void loadUserYear(String game) {
        // The three trailing arguments are sent as empty strings.
        ObservableSubscribeProxy viewScope = (ObservableSubscribeProxy) NetworkApi.getInstance().getUserMatchInfo(game,"","","")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose());

        viewScope.subscribe(new Consumer<BaseResultModel>() {
            @Override
            public void accept(BaseResultModel model) {
                if (model.isSuccess()) {
                    List<UserMatchInfoBean> userMatchInfoBeans = (List<UserMatchInfoBean>) model.getData();
                    // Only the first entry is read, so a successful response needs a non-empty
                    // list, or get(0) throws.
                    fragment.showCurrentYear(userMatchInfoBeans.get(0));
                }else {
                    // A failed response shows the server's message as a toast instead of touching
                    // the fragment.
                    MyToastUtils.showError(model.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils.d(throwable.toString());
            }
        });
    }

    public void loadScreenFilters() {
        ObservableSubscribeProxy viewScope = (ObservableSubscribeProxy) NetworkApi.getInstance().getLightScreen()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose());

        viewScope.subscribe(new Consumer<BaseResultModel>() {
            @Override
            public void accept(BaseResultModel model) {
                if (model.isSuccess()) {
                    LightScreenBean data = (LightScreenBean) model.getData();
                    // The fragment appends these options to its dialog lists. A failed response or
                    // an error shows nothing beyond the log line.
                    fragment.showFilters(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils.d(throwable.toString());
            }
        });
    }

}
