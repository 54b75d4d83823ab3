/*
 * Fetches one page of comments through presenterService and hands the outcome back to its
 * fragment. Result code 0 goes to onCommentDataLoaded, with the data cast to CommentDataBean, and
 * any other code goes to onError.
 */
package com.ixvolio.hospot.module.videoDetail.tab.comment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.http.ExceptionUtils;
import com.ixvolio.commonlibrary.router.Router;

public class CommentTabPresenter extends BasePresenter {

    public CommentTabFragment fragment;

    @Autowired(name = "/presenter/service" )
    public PresenterService presenterService;

    public CommentTabPresenter(CommentTabFragment fragment) {
        this.fragment = fragment;
        // Fills presenterService through the generated ARouter helper; loadComments needs it set
        // before it runs.
        Router.inject(this);
    }


    public void loadComments(int cpage, String communityType, String communityId, String sort){
        presenterService.getCommentList(cpage, communityType, communityId, sort, bean -> {
            if (bean.getResultCode() != 0){
                fragment.onError(ExceptionUtils.createRequestFalse());
            }else {
                fragment.onCommentDataLoaded((CommentDataBean) bean.getData());
            }
        });
    }


}
