/*
 * Shows a paged, sortable comment list for the target named by the fromType and fromId arguments,
 * and checks login before replying. initView reads the arguments, builds the reply and login
 * dialogs, wires the listeners and requests page 1. Requests go through CommentPresenter, which
 * calls back showComments or onError. The fields page, sortType, replaceData and replyPosition are
 * shared state: listeners and reloadFirstPage set them before a request, and showComments reads
 * them when the result arrives to decide whether to replace, append or splice the list. An RxBus
 * "1002" event and a publish in the reply dialog both reload the first page.
 */
package com.ixvolio.comment.fragment;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.commonlibrary.constants.CommentConstants;
import com.app.common.listener.OnChangeSortListener;
import com.ixvolio.commonlibrary.listener.OnPublishListener;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.comment.R;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentChildBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.view.MyCommentView;
import com.ixvolio.commonlibrary.view.MyReplyBottomView;
import com.ixvolio.commonlibrary.view.MyReplyDialog;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.fragment.MyUiStatusFragment;
import com.ixvolio.commonlibrary.view.fragment.MyUiStatusUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */

@Route(path = "/comment/fragment")
public class CommentFragment extends BaseMvpFragment<CommentPresenter> implements BaseView {

    public MyCommentView commentView;
    /**
     * Last RefreshLayout handed to a load-more callback, kept so stopLoadMore can finish its
     * animation once the response arrives; null until the first load-more.
     */
    public RefreshLayout loadMoreLayout;
    public String fromType;
    public String fromId;

    public MyUiStatusFragment uiStatusFragment;
    private List<CommentBean> list = new ArrayList<>();

    public AlertDialog.Builder noLoginDialogBuilder;

    public MyReplyBottomView replyBottomView;

    public MyReplyDialog replyDialog;

    /**
     * 1-based page number sent with every request: load-more increments it, sort toggling and
     * reloadFirstPage reset it to 1, and onError steps it back after a failed load-more.
     */
    public int page = 1;

    public String sortType = CommentConstants.SORT_DESC;
    /**
     * Set to "1" when replying to a CommentBean and "2" for a CommentChildBean; empty until a
     * reply dialog is first opened.
     */
    public String replyType = "";

    /**
     * List index of the item being replied to; reloadFirstPage sets it to -1.
     */
    public int replyPosition = 0;
    /**
     * When true and page is above 1, showComments replaces or splices the list instead of
     * appending to it.
     */
    public boolean replaceData = false;
    /**
     * Accumulated data handed to commentView; null before the first successful result.
     */
    public CommentDataBean commentData;

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    /**
     * 布局文件id
     */
    @Override
    public int getLayoutId() {
        return R.layout.comment_fragment;
    }

    /**
     * 加载评论列表
     */
    public final void loadComments() {
        // The request is asynchronous: the result comes back through showComments, or through
        // onError on failure.
        mPersenter.requestCommentList(page, fromType, fromId, sortType);
    }

    /**
     * 下一页
     */
    public final void nextPage() {
        page++;
    }

    /**
     * 回到第一页并切换排序方式
     */
    public final void toggleSortType() {
        page = 1;
        // SORT_ASC switches to SORT_DESC; any other value, including the initial SORT_DESC,
        // switches to SORT_ASC.
        if (sortType.equals(CommentConstants.SORT_ASC)) {
            sortType = CommentConstants.SORT_DESC;
        } else {
            sortType = CommentConstants.SORT_ASC;
        }
    }


    /**
     * 初始化点击监听
     */
    public final void initListener() {

        /**
         * 加载更多，记录加载控件
         */
        commentView.setLoadMoreListener((refreshLayout) -> {
            loadMoreLayout = refreshLayout;
            nextPage();
            loadComments();
        });

        /**
         * 切换评论排序
         */
        commentView.setChangeSortListener(() -> {
            toggleSortType();
            loadComments();
        });

        /**
         * 回复功能
         */
        commentView.setOnReplyItemListener(((baseReplyBean, replyPosition, replyId) -> {
            // Login state is fetched on every reply tap, and the switch runs in its callback.
            presenterService.getLoginStatus((UserInfo -> {
                switch (UserInfo.getResultCode()) {
                    // Codes -1 and 30001 take the not-logged-in path, 30002 shows the returned
                    // message, and every other code opens the reply box.
                    case -1:
                    case 30001:
                        //未登录的话弹出对话框
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (noLoginDialogBuilder == null) {
                            createNoLoginDialog();
                        }
                        // Each tap creates a new dialog from the same builder.
                        noLoginDialogBuilder.create().show();
                        break;
                    case 30002:
                        //失败的话提示错误
                        MyToastUtils.showError(UserInfo.getMsg());
                        break;
                    default:
                        //成功的话打开回复框
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        this.replyPosition = replyPosition;
                        if (baseReplyBean instanceof CommentBean) {
                            CommentBean commentBean = (CommentBean) baseReplyBean;
                            //一级回复
                            this.replyType = "1";
                            // The dialog is filled with the replied comment's avatar, text and id,
                            // plus the page's fromType and fromId.
                            replyDialog.initData(commentBean.getUser_data().getAvatar_url(), commentBean.getContent(), commentBean.getComment_id(), fromType, fromId);
                            //已添加过的话先移除，再重新显示
                            if (replyDialog.isAdded()) {
                                getChildFragmentManager().beginTransaction().remove(replyDialog).commit();
                            }
                            replyDialog.show(getChildFragmentManager(), "");
                        } else {
                            //二级回复
                            CommentChildBean commentChildBean = (CommentChildBean) baseReplyBean;
                            this.replyType = "2";
                            replyDialog.initData(commentChildBean.getUser_data().getAvatar_url(), commentChildBean.getContent(), commentChildBean.getComment_id(), fromType, fromId);
                            replyDialog.show(getChildFragmentManager(), "");
                        }
                        break;
                }
            }));
        }));

        /**
         * 加载更多
         */
        commentView.setLoadMoreListener((refreshLayout) -> {
            // This listener clears replaceData, so the next page is appended rather than spliced.
            loadMoreLayout = refreshLayout;
            this.page++;
            replaceData = false;
            loadComments();
        });

        /**
         * 切换评论排序
         */
        commentView.setChangeSortListener(new OnChangeSortListener() {
            @Override
            public void onChangeSort() {
                // The same toggle as toggleSortType: back to page 1, then flip between SORT_ASC
                // and SORT_DESC.
                CommentFragment.this.page = 1;
                if (CommentFragment.this.sortType.equals(CommentConstants.SORT_ASC)) {
                    CommentFragment.this.sortType = CommentConstants.SORT_DESC;
                } else {
                    CommentFragment.this.sortType = CommentConstants.SORT_ASC;
                }
                loadComments();
            }
        });

        /**
         * 爆个料功能
         */
        replyBottomView.setOnClickOfTellMe(v -> {
            presenterService.getLoginStatus((UserInfo -> {
                switch (UserInfo.getResultCode()) {
                    case -1:
                    case 30001:
                        //未登录的话弹出对话框
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (noLoginDialogBuilder == null) {
                            createNoLoginDialog();
                        }
                        noLoginDialogBuilder.create().show();
                        break;
                    case 30002:
                        //失败的话提示错误
                        MyToastUtils.showError(UserInfo.getMsg());
                        break;
                    default:
                        //成功的话打开回复框
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Not tied to a comment: avatar and comment id are empty, and the type is
                        // fixed to matchType, the only type this bottom bar is shown for.
                        replyDialog.initData("", "淘汰赛", "", CommentConstants.matchType, fromId);
                        replyDialog.show(getChildFragmentManager(), "");
                        break;
                }
            }));
        });

        /**
         * 说说看评论
         */
        replyBottomView.setOnClickOfComment(v -> {
            presenterService.getLoginStatus((UserInfo -> {
                switch (UserInfo.getResultCode()) {
                    case -1:
                    case 30001:
                        //未登录的话弹出对话框
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (noLoginDialogBuilder == null) {
                            createNoLoginDialog();
                        }
                        noLoginDialogBuilder.create().show();
                        break;
                    case 30002:
                        //失败的话提示错误
                        MyToastUtils.showError(UserInfo.getMsg());
                        break;
                    default:
                        // A successful login here opens nothing; it only returns early if the
                        // activity is gone.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        break;
                }
            }));
        });


        /**
         * 分享
         */
        replyBottomView.setOnClickOfShare(v -> {
        });


    }


    /**
     * 初始视图操作
     */
    @Override
    public void initView(View rootView) {
        // Injection must come first, because presenterService is used by the presenter-driven load
        // and by every login check.
        Router.inject(this);
        RxBus.get().register(this);
        // The presenter is created before loadComments runs at the end of this method, since that
        // call dereferences mPersenter.
        mPersenter = new CommentPresenter(this);
        commentView = rootView.findViewById(R.id.myCommentView);
        replyBottomView = rootView.findViewById(R.id.reply_view);
        // The arguments must be present and include fromType, otherwise the equals call below
        // throws a NullPointerException.
        fromType = getArguments().getString("fromType");
        fromId = getArguments().getString("fromId");
        String hreaderUrl = getArguments().getString("hreaderUrl");
        String title = getArguments().getString("title");
        // The bottom reply bar is shown only for matchType; for any other type it is GONE.
        if (fromType.equals(CommentConstants.matchType)) {
            replyBottomView.setVisibility(View.VISIBLE);
        } else {
            replyBottomView.setVisibility(View.GONE);
        }
        // Display flags for the list: not ascending, no floor numbers, time shown, no praise.
        commentView.setAsc(false);
        commentView.setFloor(false);
        commentView.setTime(true);
        commentView.setPraise(false);
        // The reply dialog must exist before initListener, because the listeners and the publish
        // callback use it.
        initReplyDialog();
        createNoLoginDialog();
        initListener();
        // The first request uses page 1 and SORT_DESC from the field initialisers.
        loadComments();
    }

    /**
     * 重新请求第一页评论数据
     */
    public final void reloadFirstPage() {
        // replyPosition -1 and replaceData true mark this reload as a full replacement rather than
        // a single-item splice.
        this.replyPosition = -1;
        this.replaceData = true;
        // -1 / 20 is 0 in Java integer division, so this always requests page 1. The page field is
        // reset to 1 as well, so showComments replaces the list and later load-mores follow on.
        this.page = 1;
        mPersenter.requestCommentList(-1 / 20 + 1, fromType, fromId, sortType);
    }


    /**
     * 显示评论列表
     */
    public void showComments(CommentDataBean commentDataBean) {
        // The load-more spinner is stopped before the data is applied, whether or not this was a
        // load-more.
        stopLoadMore();
        // On the first result, or whenever page is 1, the new data replaces everything, including
        // the item list.
        if (commentData == null || page == 1) {
            //刷新数据
            commentData = commentDataBean;
        } else {
            //加载更多
            commentData.setTotal(commentDataBean.getTotal());
            if (this.replaceData) {
                //更新单个哪一条数据
                if (this.replyPosition == -1) {
                    commentData = commentDataBean;
                } else {
                    // The item at replyPosition is removed, then replaced by the one at
                    // replyPosition % 20 in the returned page; for example, position 25 takes
                    // index 5 of the response.
                    commentData.getList().remove(this.replyPosition);
                    if (commentDataBean.getList() != null) {
                        commentData.getList().add(this.replyPosition, commentDataBean.getList().get(this.replyPosition % 20));
                    }
                }
            } else {
                if (commentDataBean.getList() != null) {
                    // Plain load-more: for example, page 3 appends its items after the 40 already
                    // held from pages 1 and 2.
                    commentData.getList().addAll(commentDataBean.getList());
                }
            }
        }
        //展示评论
        commentView.setAllCommentData(commentData);
    }

    /**
     * 错误处理
     */
    @Override
    public void onError(Throwable e) {
        // A failed load-more gives its page back so the next load-more asks for it again.
        if (!replaceData && page > 1) {
            // For example, a failed request for page 3 sets page back to 2, so the next scroll
            // asks for page 3 again.
            page--;
        }
        //1.隐藏视图
        stopLoadMore();
        //2.显示网络错误视图
        uiStatusFragment = (MyUiStatusFragment) Router.build("/view/fragment/uiStatus").navigation();
        uiStatusFragment.setArguments(MyUiStatusUtils.getNetErrorBundle());
        addFragment(R.id.fl_content, uiStatusFragment, "");
    }

    /**
     * 显示正在加载
     */
    @Override
    public void showLoading() {
        //1.隐藏视图
        stopLoadMore();
        //2.显示加载界面
        uiStatusFragment = (MyUiStatusFragment) Router.build("/view/fragment/uiStatus").navigation();
        // Uses the loading bundle instead of the network-error bundle, in the same container as
        // onError.
        uiStatusFragment.setArguments(MyUiStatusUtils.getLoadBundle());
        addFragment(R.id.fl_content, uiStatusFragment, "");
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        stopLoadMore();
        // Removes only the most recently stored status fragment.
        removeFragment(uiStatusFragment);
    }

    /**
     * 收到刷新事件后重新请求第一页评论
     */
    @Subscribe(tags = {
            @Tag("1002")
    }, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1002(Object onRxBusResult) {
        // The event payload is ignored; any "1002" post reloads page 1.
        reloadFirstPage();
    }


    /**
     * 停止加载
     */
    public final void stopLoadMore() {
        RefreshLayout layout = loadMoreLayout;
        // finishLoadMore is called only while the layout is still loading, so a repeated stop does
        // nothing.
        if (layout != null && layout.isLoading()) {
            loadMoreLayout.finishLoadMore();
        }
    }

    /**
     * 创建用户未登录对话框
     */
    public final void createNoLoginDialog() {
        // getContext is used here, so this must run while the fragment is attached; initView calls
        // it at once.
        noLoginDialogBuilder = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.library_dialog_title_no_login))
                .setCancelable(false)
                .setMessage(getString(R.string.library_dialog_desc_no_login))
                .setPositiveButton(getString(R.string.library_dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Login itself is handled by the service; this fragment does not reload
                        // when it returns.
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


    /**
     * 初始化评论框dialog
     */
    public final void initReplyDialog() {
        if (replyDialog == null) {
            // The dialog is looked up through the router only once and reused for every reply.
            replyDialog = (MyReplyDialog) Router.getFragment("/library/view/dialog/reply");
        }
        replyDialog.setOnPublishListener(new OnPublishListener() {
            @Override
            public void onPublish() {
                if (replyType.equals("0")) {
                } else if (replyType.equals("1")) {
                }
                // After publishing, page 1 is reloaded so the new reply shows up, and the dialog
                // is then cleared and closed.
                reloadFirstPage();
                replyDialog.clearContent();
                replyDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops "1002" events from reaching a destroyed fragment.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
