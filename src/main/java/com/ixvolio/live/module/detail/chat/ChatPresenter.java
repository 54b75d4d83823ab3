package com.ixvolio.live.module.detail.chat;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.live.bean.ChatBean;
import com.ixvolio.live.http.HttpApi;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ChatPresenter extends BasePresenter {

    public ChatFragment fragment;

    public ChatPresenter(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each poll tick makes a separate request; a late response with older messages adds nothing
     * because of the timestamp filter, and a late response for a room the fragment has left is
     * dropped.
     */
    public void loadChat(String roomID, String sourceType) {
        ObservableSubscribeProxy mSubscribeProxy = (ObservableSubscribeProxy) HttpApi.getInstance().getChatList(roomID, sourceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose());

        // A response without success is skipped, and an error only logs; the fragment's view is
        // not told in either case.
        mSubscribeProxy.subscribe(
                (Consumer<BaseResultModel>) result -> {
                    if (result.isSuccess() && TextUtils.equals(roomID, fragment.roomId)) {
                        fragment.appendMessages((ChatBean) result.getData());
                    }
                },
                (Consumer<Throwable>) throwable -> LogUtils.a(""),
                () -> {
                });
    }

}
