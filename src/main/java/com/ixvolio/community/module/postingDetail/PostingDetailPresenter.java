/*
 * Loads a posting's detail and one page of its comments from the community API, running each
 * request on an IO thread and handing results to the owning PostingDetailActivity on the main
 * thread. Both requests read the "gameType" preference from SPUtils. Each subscription is bound
 * through activity.bindAutoDispose(), so its disposal follows what that scope provides. A failed
 * detail load is reported to the activity through onError, while a failed comment load only shows
 * a toast or writes a log line.
 */
package com.ixvolio.community.module.postingDetail;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.community.bean.PostingDetailBean;
import com.ixvolio.community.http.CommunityApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PostingDetailPresenter extends BasePresenter {

    /**
     * The activity receives every result, error and loading callback, and it also supplies the
     * auto-dispose scope used by both requests.
     */
    public PostingDetailActivity activity;

    public PostingDetailPresenter(PostingDetailActivity activity) {
        this.activity = activity;
    }

    public void loadPostingDetail(String id) {
        CommunityApiClient.getInstance().getPostingDetail(SPUtils.getInstance().getString("gameType"), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        activity.showPostingDetail((PostingDetailBean) model.getData());
                    } else {
                        MyToastUtils.showError(model.getMessage());
                        // Passing null tells the activity that the server answered but rejected
                        // the request; the throwable branch below passes the actual error instead.
                        activity.onError(null);
                    }
                }, throwable -> {
                    activity.onError(throwable);
                }, () -> {
                    // RxJava calls the completion callback only when the stream ends without
                    // error. The error path therefore leaves hiding the loading state to the
                    // activity's onError.
                    activity.hideLoading();
                });
    }

    /**
     * pageNum and sort go to the API unchanged. There is no completion callback here, so this
     * method never touches the loading state.
     */
    public void loadComments(String id, int pageNum, String sort) {
        CommunityApiClient.getInstance().getCommentList(SPUtils.getInstance().getString("gameType"), id, pageNum, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        activity.showCommentData((CommentDataBean) model.getData());
                    } else {
                        MyToastUtils.showError(model.getMessage());
                    }
                }, throwable -> {
                    // A network or parse error is only logged, and the activity is not notified.
                    LogUtils.d(throwable.toString());
                });
    }

}
