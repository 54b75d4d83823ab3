/*
 * Passes comment-list requests from CommentFragment to the injected PresenterService and returns
 * each result to the fragment. Result code 0 goes to showComments with the data cast to
 * CommentDataBean; any other code goes to onError with a null throwable.
 */
package com.ixvolio.comment.fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.router.Router;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;

/**
 * <p/> 评论列表
 *
 */
public class CommentPresenter extends BasePresenter {

    public CommentFragment fragment;

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public CommentPresenter(CommentFragment fragment) {
        this.fragment = fragment;
        // Injection happens in the constructor, so presenterService is set before the fragment's
        // first request.
        Router.inject(this);
    }

    /**
     * 加载评论列表
     */
    public void requestCommentList(int page, String fromType, String fromId, String sortType) {
        presenterService.getCommentList(page, fromType, fromId, sortType, resultBean -> {
            // Any code other than 0 counts as a failure, and the fragment then runs its page
            // rollback and error view.
            if (resultBean.getResultCode() != 0) {
                //出错了
                fragment.onError(null);
                LogUtils.d("请求异常");
            } else {
                //正常展示评论列表
                fragment.showComments((CommentDataBean) resultBean.getData());
            }
        });
    }
}
