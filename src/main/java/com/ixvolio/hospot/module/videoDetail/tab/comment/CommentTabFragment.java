/*
 * Shows the comment list of a detail tab, pages it, toggles its sort order and lets a logged-in
 * user reply to a comment or to a reply. Every load goes through CommentTabPresenter.loadComments,
 * and its answer comes back to onCommentDataLoaded or onError. The fields page, loading and
 * replyPosition are set just before each request, and they decide whether that answer replaces the
 * list, is appended to it, or swaps a single item. The login check runs through presenterService
 * before the reply dialog opens, and publishing a reply reloads only the page that holds the
 * replied comment.
 */
package com.ixvolio.hospot.module.videoDetail.tab.comment;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentChildBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.constant.Constants;
import com.ixvolio.commonlibrary.listener.OnPublishListener;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.view.MyCommentView;
import com.ixvolio.commonlibrary.view.MyReplyDialog;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.hospot.R;
import com.hwangjr.rxbus.RxBus;

/**
 * 详情tab的评论版块
 *
 */
public class CommentTabFragment extends BaseMvpFragment<CommentTabPresenter> implements BaseView {

    public MyCommentView commentView;
    /**
     * 1-based number of the last requested page. Load-more raises it, a sort change or refresh
     * resets it to 1, and onError lowers it after a failed load-more.
     */
    public int page = 1;
    public String communityType = "";
    public String communityId;
    public String allNum = "";
    public String sortType = Constants.SORT_DEFAULT;
    public MyReplyDialog replyDialog;
    public AlertDialog.Builder noLoginDialog;
    /**
     * List index of the comment being replied to, or -1 when there is none. onPublish turns it
     * into the page to reload (index / 20 + 1), and onCommentDataLoaded turns it into the item
     * within that page (index % 20).
     */
    public int replyPosition = -1;
    /**
     * Accumulated data shown in commentView. Pages after the first are merged into it rather than
     * replacing it.
     */
    public CommentDataBean commentData;
    /**
     * True when the next answer reloads data already shown (after a publish or refresh), false
     * when it is a load-more page to append.
     */
    public boolean loading = false;
    public String replyType = "";  //回复评论还是回复某条回复


    @Autowired(name = "/presenter/service" )
    public PresenterService presenterService;

    @Override
    public int getLayoutId() {
        return R.layout.hospot_fragment_comment_tab;
    }

    /**
     * Gets the reply dialog from the router only once, but sets the publish listener again on
     * every call.
     */
    public final void initReplyDialog() {
        if (replyDialog == null) {
            replyDialog = (MyReplyDialog) Router.navigation("/library/view/dialog/reply");
            replyDialog.setPhotoImage(false);
        }
        replyDialog.setOnPublishListener(new OnPublishListener() {
            @Override
            public void onPublish() {
                if (replyType.equals("0")) {

                }else if (replyType.equals("1")){

                }
                loading = true;
                // Reloads the page holding the replied comment. For example, replyPosition 45 asks
                // for page 45 / 20 + 1 = 3, and -1 gives -1 / 20 + 1 = 1 because integer division
                // truncates toward zero.
                mPersenter.loadComments(replyPosition / 20 + 1, communityType, communityId, sortType);
                // Posts under the tag "1002" with the listener object itself as the event.
                RxBus.get().post("1002", this);
                replyDialog.clearContent();
                replyDialog.dismiss();
            }
        });
    }

    public final void initListener() {
        // Every reply tap checks login first. The dialog opens only from the default branch, that
        // is, for a result code other than -1, 30001 or 30002.
        commentView.setOnReplyItemListener((comment, position, index) -> {
            presenterService.getLoginStatus(bean -> {
                int resultCode = bean.getResultCode();
                switch (resultCode) {
                    case -1:
                    case 30001:
                        // The builder is made once and reused; each tap creates and shows a new
                        // dialog from it.
                        if (noLoginDialog == null){
                            showNoLoginDialog();
                        }
                        noLoginDialog.create().show();
                        break;
                    case 30002:
                        MyToastUtils.showError(bean.getMsg());
                        break;
                    default:
                        replyPosition = position; //把评论的position记住，用于更新数据
                        // Any item that is not a CommentBean is cast to CommentChildBean, so the
                        // view must pass only these two types.
                        if (comment instanceof CommentBean) {  //评论
                            CommentBean comment1 = (CommentBean) comment;
                            replyType = "1";
                            replyDialog.initData(comment1.getUser_data().getAvatar_url(),
                                    comment1.getContent(),
                                    comment1.getComment_id(),
                                    communityType,
                                    communityId
                            );
                            replyDialog.show(getChildFragmentManager(), "");
                        } else { //回复
                            CommentChildBean comment1 = (CommentChildBean) comment;
                            replyType = "2";
                            replyDialog.initData(comment1.getUser_data().getAvatar_url(),
                                    comment1.getContent(),
                                    comment1.getComment_id(),
                                    communityType,
                                    communityId
                            );
                            replyDialog.show(getChildFragmentManager(), "");
                        }
                        break;
                }
            });
        });

        //加载更多评论
        commentView.setLoadMoreListener(view -> { //加载下一页
            // With loading false, onCommentDataLoaded appends the answer. finishLoadMore is called
            // right away, not when the answer arrives.
            page++;
            loading = false;
            mPersenter.loadComments(page, communityType, communityId, sortType);
            view.finishLoadMore();
        });

        //评论排序切换
        commentView.setChangeSortListener(() -> {
            // Page 1 makes onCommentDataLoaded replace the whole list with the newly sorted first
            // page.
            page = 1;
            if (sortType.equals(Constants.SORT_ALTERNATE)) {
                sortType = Constants.SORT_DEFAULT;
            }else {
                sortType = Constants.SORT_ALTERNATE;
            }
            mPersenter.loadComments(page, communityType, communityId, sortType);
        });
    }

    @Override
    public void initView(View view) {
        // Fills presenterService, which the login check and dialogs below call once they fire.
        Router.inject(this);
        mPersenter = new CommentTabPresenter(this);
        commentView = view.findViewById(R.id.mycomment);
        commentView.setFloor(false);
        initReplyDialog();
        initListener();
        // The arguments must carry these three keys. The listeners read communityId and
        // communityType only when they fire, so setting them after initListener still works.
        communityId = getArguments().getString("communityId");
        communityType = getArguments().getString("communityType");
        allNum = getArguments().getString("commentAllNum");
        mPersenter.loadComments(page, communityType, communityId, sortType);
    }

    //刷新评论
    public void refreshComments(){
        page = 1;
        loading = true;
        replyPosition = -1;
        // With replyPosition -1 this asks for page 1, and since page is 1 the answer replaces
        // commentData outright.
        mPersenter.loadComments(replyPosition / 20 + 1, communityType, communityId, sortType);
    }

    public final void showNoLoginDialog() {
        noLoginDialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.library_dialog_title_no_login))
                .setCancelable(false)
                .setMessage(getString(R.string.library_dialog_desc_no_login))
                .setPositiveButton(getString(R.string.library_dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenterService.startToLoginUI();
                    }
                })
                .setNegativeButton(getString(R.string.library_dialog_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Merges an answer into commentData. The first answer, or any answer while page is 1, replaces
     * it. Otherwise the total is updated, a load-more page (loading false) is appended, and a
     * reload after publishing swaps the item at replyPosition for item replyPosition % 20 of the
     * reloaded page; for example, index 45 takes item 5 of page 3.
     */
    public void onCommentDataLoaded(CommentDataBean commentDataBean) {
        if (commentData != null && page != 1) {
            commentData.setTotal(commentDataBean.getTotal());
            if (loading) {
                // With no reply position, the reloaded page replaces the list outright.
                if (replyPosition == -1) {
                    commentData = commentDataBean;
                }else {
                    commentData.getList().remove(replyPosition);
                    commentData.getList().add(replyPosition, commentDataBean.getList().get(replyPosition % 20));
                }
            }else {
                commentData.getList().addAll(commentDataBean.getList());
            }
        }else {
            commentData = commentDataBean;
        }
        // allNum stays the count passed in the arguments; only the total inside commentData
        // follows the server.
        commentView.setAllNum(allNum);
        commentView.setAllCommentData(commentData);
    }

    @Override
    public void onError(Throwable throwable) {
        // A failed load-more gives its page back so the next load-more asks for it again.
        if (!loading && page > 1) {
            page--;
        }
    }


}
