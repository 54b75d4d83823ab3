/*
 * Drives the article detail screen. It fetches an article's content and sends a like through
 * HttpManager, fetches comments through the injected PresenterService, and reports each outcome
 * back to the ArticleDetailActivity passed to the constructor. The two HttpManager requests run on
 * the IO scheduler, deliver on the Android main thread and are tied to the activity by
 * bindAutoDispose, so their callbacks can touch the activity's views. loadComments depends on
 * presenterService, which is declared for injection by path and requested by the constructor's
 * Router.inject call.
 */
package com.ixvolio.hospot.module.articleDetail;

import android.util.Log;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.hospot.net.HttpManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.componentBean.hospotBean.HospotContentDetailBean;
import com.ixvolio.commonlibrary.http.ExceptionUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ArticleDetailPresenter extends BasePresenter {

    public ArticleDetailActivity activity;

    //引入服务
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;


    public ArticleDetailPresenter(ArticleDetailActivity activity) {

        this.activity = activity;

        // Runs after activity is assigned, so the presenter is fully built before anything can
        // call loadComments, which needs presenterService.
        Router.inject(this);
    }

    public void loadDetail(String id) {
        Log.d("rx", "请求开始");

        HttpManager.getInstance()
                .getContentDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(model -> {
                    // A reply counts as success only when isSuccess is true. Otherwise the
                    // server's message is toasted and onError(null) is sent, so onError must
                    // accept a null throwable.
                    Log.d("rx", "请求返回结果");

                     //如果成功
                    if (model.isSuccess()) {
                        activity.showContent((HospotContentDetailBean) model.getData());
                    } else {
                        MyToastUtils.showError(model.getMessage());
                        activity.onError(null);
                    }


                }, throwable -> {
                    // A failed stream is logged and its throwable goes to onError. hideLoading is
                    // called only from the completion callback below.
                    LogUtils.d(throwable.toString());
                    activity.onError(throwable);
                }, () -> {
                    activity.hideLoading();
                    Log.d("rx", "请求完成");
                })
        ;
    }

    public void likeArticle(String id) {
        // Success shows a toast and then calls activity.updatePraise. A non-success reply only
        // toasts its message, and a stream error is only logged, so nothing else changes on
        // screen.
        HttpManager.getInstance()
                .praise("0", id, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(model -> {
                    //判断如果成功
                    if (model.isSuccess()) {
                        MyToastUtils.showSuccess("点赞成功");
                         activity.updatePraise();
                    } else {
                        MyToastUtils.showError(model.getMessage());

                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                });
    }


    /**
     * The four arguments are passed through unchanged. A result code of 0 counts as success, and
     * any other code becomes onError with the exception built by
     * ExceptionUtils.createRequestFalse. No scheduler or bindAutoDispose is applied here, unlike
     * the HttpManager calls above.
     */
    public void loadComments(int position, String id, String pageSize, String hotRank) {
        presenterService.getCommentList(position, id, pageSize, hotRank, new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean result) {
                if (result.getResultCode() == 0) {
                    activity.showComments((CommentDataBean) result.getData());
                } else {
                    activity.onError(ExceptionUtils.createRequestFalse());
                }
            }
        });
    }
}
