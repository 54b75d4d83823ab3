/*
 * Runs the two network calls of the video tab: loading the detail by alias and sending a like.
 * Each request runs on the io scheduler, is delivered on the main thread and is tied to the
 * fragment through bindAutoDispose. Callbacks therefore touch the fragment's views only on the UI
 * thread and are disposed once that binding ends.
 */
package com.ixvolio.hospot.module.videoDetail.tab.video;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.hospotBean.HospotContentDetailBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.hospot.net.HttpManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class VideoTabPresenter extends BasePresenter {

    public VideoTabFragment fragment;

    public VideoTabPresenter(VideoTabFragment fragment) {
        this.fragment = fragment;
    }

    public void loadDetail(String alias) {
        HttpManager.getInstance().getContentDetail(alias)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(new Consumer<BaseResultModel<HospotContentDetailBean>>() {
                       @Override
                       public void accept(BaseResultModel<HospotContentDetailBean> baseResultModel) throws Exception {
                           // Only a successful model reaches showDetail; otherwise the server's
                           // message is shown as an error toast.
                           if (baseResultModel.isSuccess()) {
                               fragment.showDetail(baseResultModel.getData());
                           }else {
                               MyToastUtils.showError(baseResultModel.getMessage());
                           }
                       }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the request stream is logged and shown as a generic
                        // network toast.
                        LogUtils.d(throwable.toString());
                        MyToastUtils.showError("网络异常，请稍后重试");
                    }
                });
    }

    public void praise(String contentId) {
        // The first and third arguments are fixed; only the content id changes between calls.
        HttpManager.getInstance().praise("1", contentId, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(new Consumer<BaseResultModel>() {
                       @Override
                       public void accept(BaseResultModel baseResultModel) throws Exception {
                           if (baseResultModel.isSuccess()) {
                               MyToastUtils.showSuccess("点赞成功");
                               // updateLikeState runs only after the server accepts the like, so
                               // the icon and count change after the request, not before it.
                               fragment.updateLikeState();
                           }else {
                               MyToastUtils.showError(baseResultModel.getMessage());
                           }
                       }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed like is only logged; the user sees no message and the UI stays
                        // as it was.
                        LogUtils.d(throwable.toString());
                    }
                });
    }
}
