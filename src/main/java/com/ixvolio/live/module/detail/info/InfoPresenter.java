/*
 * Fetches room data for InfoFragment and passes the results back to it. Each request subscribes on
 * the RxJava io scheduler, delivers on the Android main thread and is bound with
 * fragment.bindAutoDispose(). loadRoomInfo's success leads the fragment to call loadMoreRooms, so
 * the two requests always run in that order.
 */
package com.ixvolio.live.module.detail.info;

import com.ixvolio.live.http.HttpApi;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.live.bean.RoomInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InfoPresenter extends BasePresenter {

    /**
     * Every callback calls directly into this fragment.
     */
    public InfoFragment fragment;

    public InfoPresenter(InfoFragment infoFragment) {
        fragment = infoFragment;
    }

    /**
     * The fragment has already shown its loading view before this runs; both arguments go to
     * HttpApi unchanged.
     */
    public void loadRoomInfo(String roomId, String sourceType) {
        HttpApi.getInstance().getRoomInfo(roomId, sourceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(new Consumer<BaseResultModel<List<RoomInfoBean>>>() {
                    @Override
                    public void accept(BaseResultModel<List<RoomInfoBean>> listBaseResultModel) {
                        // An unsuccessful result updates no view. hideLoading runs on
                        // completion and in the error branch, so an error does not leave the
                        // loading view shown.
                        if (listBaseResultModel.isSuccess()) {
                            fragment.showRoomInfo(listBaseResultModel.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.e(throwable);
                        fragment.hideLoading();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        fragment.hideLoading();
                    }
                });
    }

    /**
     * Calls getRoomList with 50, 1, the tag, sourceType and "details" as given. There is no
     * completion callback, and the error consumer does nothing, so a failure leaves the
     * related-rooms section as it was.
     */
    public void loadMoreRooms(String tags, String sourceType){
        HttpApi.getInstance().getRoomList(50, 1, tags, sourceType, "details")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(new Consumer<BaseResultModel<List<RoomInfoBean>>>() {
                    @Override
                    public void accept(BaseResultModel<List<RoomInfoBean>> listBaseResultModel) {
                        // An unsuccessful result, like an error, leaves the fragment's list
                        // untouched.
                        if (listBaseResultModel.isSuccess()){
                            fragment.showMoreRooms(listBaseResultModel.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

}
