/*
 * Fetches room information for LiveWebDetailActivity and hands successful results back to it. The
 * request runs on an IO thread, its result is delivered on the main thread, and the subscription
 * is tied to the activity's lifecycle through bindAutoDispose.
 */
package com.ixvolio.live.module.detail;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.live.bean.RoomInfoBean;
import com.ixvolio.live.http.HttpApi;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LiveWebDetailPresenter extends BasePresenter {

    public LiveWebDetailActivity liveWebDetailActivity;

    public LiveWebDetailPresenter(LiveWebDetailActivity liveWebDetailActivity) {
        this.liveWebDetailActivity = liveWebDetailActivity;
    }


    /**
     * alias is the room id that the activity passes in; the result reaches the activity only
     * through showRoomInfo.
     */
    public void loadRoomInfo(String alias, String sourceType) {
        ObservableSubscribeProxy mSubscribeProxy = (ObservableSubscribeProxy) HttpApi.getInstance().getRoomInfo(alias, sourceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(liveWebDetailActivity.bindAutoDispose());

        mSubscribeProxy.subscribe(
                (Consumer<BaseResultModel>) result -> {
                    // A failed result leaves the activity unchanged, and an error is only logged,
                    // with an empty message.
                    if (result.isSuccess()) {
                        liveWebDetailActivity.showRoomInfo((List<RoomInfoBean>) result.getData());
                    }
                },
                (Consumer<Throwable>) throwable -> LogUtils.a(""),
                () -> liveWebDetailActivity.hideLoading());
    }

}
