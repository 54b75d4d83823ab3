/*
 * Shows one community post, identified by alias, with its HTML body, author badges, an optional
 * vote block and a paged comment list. initView binds the views and wires the reply, comment, vote
 * and share listeners, then asks the presenter for the post detail and the first comment page. The
 * presenter answers through showPostingDetail, showCommentData, onError and the loading hooks.
 * Actions that need an account first ask presenterService for the login status and branch on its
 * result code. The fields page, sortOrder, replyType, replyPosition and replaceList are shared
 * between the listeners and showCommentData. Each must be set before the presenter call whose
 * response reads it.
 */
package com.ixvolio.community.module.postingDetail;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvolio.commonlibrary.constants.CommentConstants;
import com.ixvolio.common.listener.ItemClickListener;
import com.app.common.listener.OnChangeSortListener;
import com.ixvolio.commonlibrary.listener.OnPublishListener;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.app.community.module.posting.ShareClickListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixvolio.commonlibrary.adapter.VotePercentAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentChildBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.componentBean.hospotBean.VoteBean;
import com.ixvolio.commonlibrary.componentBean.hospotBean.VoteData;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyCommentView;
import com.ixvolio.commonlibrary.view.MyReplyBottomView;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.MyCommunityReplyDialog;
import com.ixvolio.commonlibrary.view.dialog.NoLoginDialog;
import com.ixvolio.commonlibrary.view.dialog.ShareDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.commonlibrary.view.webview.MyWebview;
import com.ixvolio.community.R;
import com.ixvolio.community.bean.PostingDetailBean;
import com.ixvolio.community.bean.PostingDetailContentBean;
import com.ixvolio.community.utils.CommunityUtils;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

@Route(path = "/community/detail")
public class PostingDetailActivity extends BaseMvpActivity<PostingDetailPresenter>
        implements BaseView, View.OnClickListener {

    /**
     * Post identifier passed to both the detail and comment requests, and used as the target id
     * when replying to a comment.
     */
    @Autowired
    public String alias;
    /**
     * Looked up by route path. Used for login checks, voting, and opening the login and user-info
     * screens.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    /**
     * Read from the intent with the field's own value as the default, so an absent extra leaves it
     * at 0 and no scroll happens.
     */
    @Autowired
    public int autoVote; // 为1时加载后自动滚动到投票位置
    public MyWebview webDetail;
    public ImageView headerImage;
    public TextView nameText;
    public TextView timeText;
    public TextView titleText;
    public TextView postNumText;
    public ImageView returnButton;
    public ImageView changeEmojiButton;
    public MyCommentView commentView;
    public NestedScrollView scrollView;
    public MyReplyBottomView replyBottomView;
    public ImageView shareButton;
    public ImageView postButton;
    public LinearLayout dataLayout;
    public MyErrorUI errorUi;
    public ImageView vipIcon;
    public ImageView identityIcon;
    public RelativeLayout userInfoLayout;
    public TextView voteNumText;
    public TextView voteTitleText;
    public TextView voteEndTimeText;
    public RecyclerView voteRecycler;
    public RelativeLayout voteLayout;
    /**
     * Null until showPostingDetail receives a non-null content. The reply, share and user-info
     * handlers read it.
     */
    public PostingDetailContentBean content;
    /**
     * Comment list accumulated across pages. showCommentData either replaces it, appends a page to
     * it, or swaps one entry in it.
     */
    public CommentDataBean commentData;
    /**
     * Built once by createLoginDialog and reused. Each show call creates a fresh dialog from this
     * builder.
     */
    public AlertDialog.Builder loginDialogBuilder;
    /**
     * 1-based comment page last requested by load-more. It is reset to 1 by a sort change and by a
     * full list replacement in showCommentData.
     */
    public int page = 1;
    /**
     * Created and registered lazily on the first Weibo share.
     */
    public WbShareHandler shareHandler;
    /**
     * Toggled between CommentConstants.SORT_ASC and SORT_DESC by the sort listener. Any change resets page
     * to 1.
     */
    public String sortOrder = "asc";
    /**
     * Set by the reply listeners before the dialog opens and read in onPublish. While it is empty,
     * onPublish matches neither branch.
     */
    public String replyType = ""; // 0评论帖子 1回复评论 2回复回复
    /**
     * Obtained once through the router and reused for every reply, with initData called before
     * each show.
     */
    public MyCommunityReplyDialog replyDialog;
    /**
     * Vote settings from the last detail response. The vote click handler reads its id, time
     * window and options_way.
     */
    public VoteData voteData;
    /**
     * -1 for a reply to the post itself. Otherwise it is the index of the replied comment in the
     * flat commentData list, which loadNextCommentPage and showCommentData turn into a page number
     * and a slot.
     */
    public int replyPosition = -1; // 回复的位置
    /**
     * True after a publish, so the next comment response replaces data instead of appending.
     * Load-more sets it back to false.
     */
    public boolean replaceList = false; // 是否替换列表
    /**
     * Holds the vote options, the user's selected option ids and a display mode (0, 1 or 2) that
     * showPostingDetail and the click handler switch between.
     */
    public VotePercentAdapter votePercentAdapter;

    @Override
    public int getContentView() {
        return R.layout.community_activity_posting_detail;
    }

    @Override
    public void initView() {
        // Injection must run first: alias and presenterService are used by the requests below and
        // by every listener.
        Router.inject(this);
        mPresenter = new PostingDetailPresenter(PostingDetailActivity.this);
        webDetail = findViewById(R.id.wb_detail);
        headerImage = findViewById(R.id.iv_header);
        returnButton = findViewById(R.id.iv_return);
        nameText = findViewById(R.id.tv_name);
        timeText = findViewById(R.id.tv_time);
        titleText = findViewById(R.id.tv_posting_title);
        postNumText = findViewById(R.id.tv_post_num);
        changeEmojiButton = findViewById(R.id.iv_change_emoji);
        commentView = findViewById(R.id.myCommentView);
        scrollView = findViewById(R.id.scrollView);
        replyBottomView = findViewById(R.id.myReplyBottomView);
        shareButton = findViewById(R.id.iv_share);
        postButton = findViewById(R.id.iv_post);
        userInfoLayout = findViewById(R.id.rl_user_info);
        vipIcon = findViewById(R.id.iv_vip);
        identityIcon = findViewById(R.id.iv_identity);
        dataLayout = findViewById(R.id.ll_data);
        errorUi = findViewById(R.id.error_ui);
        voteRecycler = findViewById(R.id.rv_vote);
        voteLayout = findViewById(R.id.rl_vote);
        voteTitleText = findViewById(R.id.tv_vote_title);
        voteNumText = findViewById(R.id.tv_vote_num);
        voteEndTimeText = findViewById(R.id.tv_vote_end_time);
        // All five views route to onClick. A second click on any of them within 1000 ms is
        // ignored.
        ClickUtils.applyGlobalDebouncing(new View[]{returnButton, changeEmojiButton, shareButton, postButton, userInfoLayout}, 1000, this);
        commentView.setPraise(false);

        // The reply dialog is created before the listeners that call it. The vote adapter exists
        // before any detail response, which writes into it.
        setupReplyDialog();
        setupListeners();
        setupVoteList();

        // Hides the data layout until a detail response or an error arrives.
        showLoading();
        // The detail and page-1 comment requests are issued together. Their responses are handled
        // independently.
        mPresenter.loadPostingDetail(alias);
        mPresenter.loadComments(alias, page, sortOrder);
    }

    public final void setupReplyDialog() {
        if (replyDialog == null) {
            // Only created when absent, so repeated calls keep the same dialog instance.
            replyDialog = (MyCommunityReplyDialog) Router.navigation("/library/view/dialog/community/reply");
        }
        // After a successful publish, a reply to the post also scrolls to the comments. In every
        // case the page holding replyPosition is reloaded with replaceList set, so showCommentData
        // swaps in the updated data.
        replyDialog.setOnPublishListener(new OnPublishListener() { // 发表回复成功
            @Override
            public void onPublish() {
                if (replyType.equals("0")) { // 发表对帖子的回复
                    scrollToComment();
                } else if (replyType.equals("1")) {
                }
                // Must be set before the reload, because showCommentData reads it when the
                // response arrives.
                replaceList = true;
                loadNextCommentPage();
                // The content is cleared before dismissing, so the next reply opens empty.
                replyDialog.clearContent(); // 清空内容
                replyDialog.dismiss();
            }
        });
    }

    public final void setupListeners() {
        replyBottomView.setOnClickOfTellMe(v -> { // 我也说一句
            // Codes -1 and 30001 show the login dialog, 30002 shows the returned message, and any
            // other code opens the reply dialog for the post.
            presenterService.getLoginStatus((ResultCallback<ResultBean>) activity -> {
                switch (activity.getResultCode()) {
                    case -1:
                    case 30001:
                        // The status arrives in a callback, so the activity may already be
                        // finishing. In that case no dialog is shown.
                        if (isFinishing()) {
                            return;
                        }
                        if (loginDialogBuilder == null)
                            createLoginDialog();
                        loginDialogBuilder.create().show();
                        break;
                    case 30002:
                        MyToastUtils.showError(activity.getMsg());
                        break;
                    default:
                        if (isFinishing()) {
                            return;
                        }
                        // Type "0" with position -1 marks a reply to the post. After publishing,
                        // loadNextCommentPage then requests page -1 / 20 + 1 = 1, because integer
                        // division truncates toward zero.
                        replyType = "0";
                        replyPosition = -1;
                        // Uses the post's avatar, title and tid with empty reply ids. The final
                        // true sets a dialog option that the comment replies below pass as false.
                        replyDialog.initData(content.getAvatar_url(), content.getTitle(), content.getTid(), "", "", true);
                        replyDialog.show(getSupportFragmentManager(), "");
                        break;
                }
            });
        });
        // Replies to a top-level comment or to a child reply. position is the index of the comment
        // in the list, later used to replace just that entry.
        commentView.setOnReplyItemListener((data, position, positionChild) -> {
            presenterService.getLoginStatus((ResultCallback<ResultBean>) activity -> {
                switch (activity.getResultCode()) {
                    case -1:
                    case 30001:
                        if (isFinishing()) {
                            return;
                        }
                        if (loginDialogBuilder == null)
                            createLoginDialog();
                        loginDialogBuilder.create().show();
                        break;
                    case 30002:
                        MyToastUtils.showError(activity.getMsg());
                        break;
                    default:
                        if (isFinishing()) {
                            return;
                        }
                        // Stored for both reply kinds, before the dialog opens, so onPublish
                        // reloads the right page.
                        replyPosition = position;
                        // A CommentBean gets type "1" with an empty rid. Any other item is cast to
                        // CommentChildBean and gets type "2" with its own rid.
                        if (data instanceof CommentBean) {
                            CommentBean bean = (CommentBean) data;
                            replyType = "1";
                            replyDialog.initData(bean.getUser_data().getAvatar_url(), CommunityUtils.getContentDesc(bean.getContent()), alias, bean.getPid(), "", false);
                            replyDialog.show(getSupportFragmentManager(), "");
                        } else {
                            CommentChildBean bean = (CommentChildBean) data;
                            replyType = "2";
                            replyDialog.initData(bean.getUser_data().getAvatar_url(), CommunityUtils.getContentDesc(bean.getContent()), alias, bean.getPid(), bean.getRid(), false);
                            replyDialog.show(getSupportFragmentManager(), "");
                        }
                        break;
                }
            });
        });
        // Same login branching as above, but a logged-in user is only scrolled to the comment
        // list.
        replyBottomView.setOnClickOfComment(v -> {
            presenterService.getLoginStatus((ResultCallback<ResultBean>) activity -> {
                switch (activity.getResultCode()) {
                    case -1:
                    case 30001:
                        if (isFinishing()) {
                            return;
                        }
                        if (loginDialogBuilder == null)
                            createLoginDialog();
                        loginDialogBuilder.create().show();
                        break;
                    case 30002:
                        MyToastUtils.showError(activity.getMsg());
                        break;
                    default:
                        scrollToComment();
                        break;
                }
            });
        });
        replyBottomView.setOnClickOfShare(v -> {
            // The bottom-bar share passes a ShareClickListener, while the header share button in
            // onClick calls shareToWeibo instead.
            ShareDialog.show(PostingDetailActivity.this,
                    "0", content.getShare_data().getShare_url(),
                    content.getShare_data().getShare_title(),
                    content.getShare_data().getShare_text(), content.getShare_data().getShare_image(), null, new ShareClickListener(PostingDetailActivity.this));
        });
        // The page is advanced before the request and replaceList is cleared, so showCommentData
        // appends. The loading indicator is finished right away, not when the data arrives.
        commentView.setLoadMoreListener((refreshLayout) -> {
            page++;
            replaceList = false;
            mPresenter.loadComments(alias, page, sortOrder);
            refreshLayout.finishLoadMore();
        });
        commentView.setChangeSortListener(new OnChangeSortListener() {
            @Override
            public void onChangeSort() {
                // Resetting to page 1 makes showCommentData replace the list rather than append to
                // it.
                page = 1;
                // Any value other than SORT_ASC switches to SORT_ASC.
                if (sortOrder.equals(CommentConstants.SORT_ASC)) {
                    sortOrder = CommentConstants.SORT_DESC;
                } else {
                    sortOrder = CommentConstants.SORT_ASC;
                }
                mPresenter.loadComments(alias, page, sortOrder);
            }
        });
        // Retry re-requests both the detail and comments with the current page and sortOrder.
        errorUi.setOnRefreshClick((v) -> {
            showLoading();
            mPresenter.loadPostingDetail(alias);
            mPresenter.loadComments(alias, page, sortOrder);
        });
    }

    public final void setupVoteList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        voteRecycler.setLayoutManager(layoutManager);
        votePercentAdapter = new VotePercentAdapter(this);
        voteRecycler.setAdapter(votePercentAdapter);
        // Handles a tap on a vote option, where position is the option's index in the adapter
        // list.
        votePercentAdapter.setOnRVItemClickListener(new ItemClickListener<VoteBean>() {
            @Override
            public void onItemClick(final int position, VoteBean data) {
                // Unlike the reply listeners, only codes 0 and 30002 continue here. Any other code
                // shows NoLoginDialog and stops.
                presenterService.getLoginStatus((ResultCallback<ResultBean>) activity -> {
                    switch (activity.getResultCode()) {
                        case 0:
                        case 30002:
                            break;
                        default:
                            NoLoginDialog.show(PostingDetailActivity.this);
                            return;
                    }
                    // Any recorded selection, whether loaded from the server or made in this
                    // session, blocks further votes.
                    if (!votePercentAdapter.getSelectedIds().isEmpty()) {
                        MyToastUtils.showError("您已经投过票啦");
                        return;
                    }
                    // Times are compared in whole seconds, so start_time and end_time are treated
                    // as Unix seconds. A tap exactly at start_time or end_time passes both checks.
                    if (System.currentTimeMillis() / 1000 < voteData.getStart_time()) { // 还未开始
                        MyToastUtils.showError("投票暂未开始");
                        return;
                    }
                    if (System.currentTimeMillis() / 1000 > voteData.getEnd_time()) { // 已经结束
                        MyToastUtils.showError("投票已结束");
                        return;
                    }
                    if (voteData.getOptions_way().equals("1")) { // 只能投一次
                        if (!votePercentAdapter.getSelectedIds().isEmpty()) { // 已经投票
                            MyToastUtils.showError("只能投一次");
                            return;
                        }
                    }
                    // Builds a bracketed, comma-separated id list that starts with the tapped
                    // index. For example, position 2 with no prior ids gives "[2]".
                    String selected = "[" + position;
                    for (String id : votePercentAdapter.getSelectedIds()) {
                        selected = selected + "," + id;
                    }
                    selected = selected + "]";
                    // A separate copy is needed because selected is reassigned above, and the
                    // lambda can only capture an effectively final variable.
                    String finalSelected1 = selected;
                    presenterService.vote(voteData.getId(), finalSelected1, (ResultCallback<ResultBean>) activity1 -> {
                        // A non-zero code shows the server's message and leaves local vote state
                        // untouched.
                        if (activity1.getResultCode() != 0) {
                            MyToastUtils.showError(activity1.getMsg());
                            return;
                        } else {
                            MyToastUtils.showSuccess("投票成功");
                            // Updates local state instead of reloading: it increments the tapped
                            // option's count, records its index as a selected id, switches to mode
                            // 1, recomputes percentages and raises the participant total by one.
                            votePercentAdapter.getVoteBeans().get(position).setNum(votePercentAdapter.getVoteBeans().get(position).getNum() + 1);
                            votePercentAdapter.getSelectedIds().add(position + "");
                            votePercentAdapter.setMode(1);
                            votePercentAdapter.calculatePercentages();
                            votePercentAdapter.notifyDataSetChanged();
                            voteData.setTotal(voteData.getTotal() + 1);
                            voteNumText.setText(voteData.getTotal() + "人参与");
                        }
                    });
                });

            }
        });
    }

    /**
     * Comment pages hold 20 entries, so the reply's page is its index / 20 + 1. For example, index
     * 45 gives page 3 and index 19 gives page 1. The page field itself is not changed.
     */
    public final void loadNextCommentPage() {
        int nextPage = replyPosition / 20 + 1; // 回复的哪一页
        mPresenter.loadComments(alias, nextPage, sortOrder);
    }

    public final void createLoginDialog() {
        // The dialog cannot be cancelled by back or outside touch, so the user must choose: the
        // positive button opens the login screen and the negative button closes the dialog.
        loginDialogBuilder = new AlertDialog.Builder(this)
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


    public void showPostingDetail(PostingDetailBean postingDetailBean) {
        // A missing bean or content shows the empty state, and no other field, including content,
        // is updated.
        if (postingDetailBean == null || postingDetailBean.getContent() == null) {
            dataLayout.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showEmpty();
            return;
        }
        dataLayout.setVisibility(View.VISIBLE);
        errorUi.setVisibility(View.GONE);
        // Saved for the listeners, which read the author, title, tid, domain, share data and vote
        // settings from these.
        content = postingDetailBean.getContent();
        voteData = postingDetailBean.getVote_data();
        MyGlideUtils.loadCircleImage(this,
                content.getAvatar_url(),
                headerImage);
        nameText.setText(content.getUsername());
        timeText.setText(content.getTime());
        titleText.setText(content.getTitle());
        // The total from the comments object feeds the header count and the bottom bar. The count
        // on content overrides the comment view's total only when present.
        postNumText.setText(String.valueOf(postingDetailBean.getComments().getTotal()));
        replyBottomView.setCommentNum(String.valueOf(postingDetailBean.getComments().getTotal()));
        if (postingDetailBean.getContent().getComments() != null) {
            commentView.setAllNum(postingDetailBean.getContent().getComments());
        }
        // 显示会员图标
        int vipLevel = content.getVip_level();
        if (vipLevel == 0) {
            vipIcon.setVisibility(View.GONE);
        } else if (vipLevel == 1) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.library_icon_vip_out);
        } else if (vipLevel == 2) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.library_icon_vip_out);
        } else if (vipLevel == 3) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.library_icon_vip_out);
        } else if (vipLevel == 4) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.library_icon_vip_exper);
        } else if (vipLevel == 5) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.library_icon_vip);
        } else if (vipLevel == 6) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.library_icon_vip_year);
        }
        String identityLevel = content.getAdvanced_identity_status();
        // "0" hides the badge, "1" and "2" share one icon, and every other value shows the star
        // icon.
        if (identityLevel.equals("0")) {
            identityIcon.setVisibility(View.GONE);
        } else if (identityLevel.equals("1")) {
            identityIcon.setVisibility(View.VISIBLE);
            identityIcon.setImageResource(R.drawable.library_icon_anchor_blue);
        } else if (identityLevel.equals("2")) {
            identityIcon.setVisibility(View.VISIBLE);
            identityIcon.setImageResource(R.drawable.library_icon_anchor_blue);
        } else {
            identityIcon.setVisibility(View.VISIBLE);
            identityIcon.setImageResource(R.drawable.library_icon_star_red);
        }
        String postContent = content.getContent();
        // A non-breaking space entity is inserted between a tag's closing ">" and a following
        // "<img". For example, "<p><img" becomes "<p>&#160;<img", and "<p> <img" becomes the same.
        // Empty content leaves the web view untouched.
        if (!postContent.isEmpty()) {
            if (postContent.contains("><img")) {
                postContent = postContent.replace("><img", ">&#160;<img");
            }
            if (postContent.contains("> <img")) {
                postContent = postContent.replace("> <img", ">&#160;<img");
            }
            webDetail.loadDataWithBaseURL(null, postContent, "text/html", "UTF-8", null);
        }
        if (postingDetailBean.getVote_data() != null) {
            VoteData vote = postingDetailBean.getVote_data();
            // The vote block is shown only for show_scene "2" or "3". A null or empty scene leaves
            // its visibility unchanged, and any other value hides it.
            if (vote.getShow_scene() == null || vote.getShow_scene().isEmpty()) {
            } else {
                if (vote.getShow_scene().equals("2") || vote.getShow_scene().equals("3")) { // 开启投票
                    voteLayout.setVisibility(View.VISIBLE);
                    voteTitleText.setText(vote.getTitle());
                    voteNumText.setText(vote.getTotal() + "人参与");
                    List<VoteBean> voteBeans = new ArrayList<>();
                    // Option order is kept, so an option's list index is the id sent when voting
                    // and stored as a selected id.
                    for (VoteData.OptionsDataBean bean : vote.getOptions_data()) {
                        voteBeans.add(new VoteBean(bean.getValue(), bean.getCount()));
                    }
                    String userSelect = vote.getUser_options_data();
                    if (userSelect != null && !userSelect.isEmpty()) {
                        // The first and last characters are dropped, then the rest is split on
                        // commas. For example, "[0,2]" yields "0" and "2", matching the index
                        // strings the vote handler adds.
                        userSelect = userSelect.substring(1, userSelect.length() - 1);
                        List<String> selectedIds = new ArrayList<>();
                        for (String s : userSelect.split(",")) {
                            selectedIds.add(s);
                        }
                        votePercentAdapter.addSelectedIds(selectedIds);
                        votePercentAdapter.setMode(1);
                    }
                    // Mode is 2 once the end time has passed. Before that it is 0 with no
                    // selection and 1 with one. The mode is set before the option list is handed
                    // over.
                    if (System.currentTimeMillis() / 1000 >= vote.getEnd_time()) { // 已过结束时间
                        voteEndTimeText.setText("投票已截止");
                        votePercentAdapter.setMode(2);
                    } else {
                        voteEndTimeText.setText("还有" + MyTimeUtils.getVoteEndTime(vote.getEnd_time() + "") + "截止");
                        if (votePercentAdapter.getSelectedIds().isEmpty()) {
                            votePercentAdapter.setMode(0);
                        } else {
                            votePercentAdapter.setMode(1);
                        }
                    }
                    votePercentAdapter.setVoteBeans(voteBeans);
                    votePercentAdapter.notifyDataSetChanged();
                } else {
                    voteLayout.setVisibility(View.GONE);
                }
            }
        }
        // The delayed task runs whether or not a vote block was shown. Only autoVote 1 scrolls.
        new Handler().postDelayed(new Runnable() { // 延迟1s再滚动
            @Override
            public void run() {
                if (autoVote == 1) {
                    scrollToVote();
                }
            }
        }, 1000);

    }

    public final void scrollToVote() { // 滚动到投票位置
        // Scrolls to the vote block's top offset within its parent.
        scrollView.smoothScrollTo(0, voteLayout.getTop());
    }

    public final void scrollToComment() {
        scrollView.smoothScrollTo(0, commentView.getTop());
    }

    /**
     * Merges a comment page into commentData. The first load, or any response while page is 1,
     * replaces the list. Otherwise the total is updated, and then one of three things happens. A
     * reply to the post replaces the whole list and resets page to 1. A reply to entry p swaps in
     * entry p % 20 of the returned page: p = 45 takes index 5 of page 3. Load-more appends.
     */
    public void showCommentData(CommentDataBean commentData) {
        if (this.commentData == null || page == 1) { // 未加载 或 第一页数据
            this.commentData = commentData;
        } else {
            this.commentData.setTotal(commentData.getTotal());
            if (replaceList) {
                if (replyPosition == -1) {
                    this.commentData = commentData;
                    page = 1;
                } else {
                    // Remove and re-insert at the same index keeps every other entry's position
                    // unchanged.
                    this.commentData.getList().remove(replyPosition);
                    this.commentData.getList().add(replyPosition, commentData.getList().get(replyPosition % 20)); // 置换相应的评论
                }
            } else {
                this.commentData.getList().addAll(commentData.getList());
            }
        }
        // The displayed total always comes from the incoming response, even when the list is kept.
        commentView.setAllNum(String.valueOf(commentData.getTotal()));
        commentView.setAllCommentData(this.commentData);
    }

    @Override
    public void showLoading() {
        // The data layout stays hidden until showPostingDetail makes it visible.
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    @Override
    public void hideLoading() {
        // Only stops the indicator. The visibility of the data and error views is set by
        // showPostingDetail and onError.
        errorUi.hideLoading();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Return closes the screen, share opens the share dialog whose action posts to Weibo, and
        // the user row opens the author's profile by domain.
        if (id == R.id.iv_return) {
            ActivityUtils.finishActivity(PostingDetailActivity.this);
        } else if (id == R.id.iv_share) {
            ShareDialog.show(this,
                    "0", content.getShare_data().getShare_url(),
                    content.getShare_data().getShare_title(),
                    content.getShare_data().getShare_text(), content.getShare_data().getShare_image(), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareToWeibo();
                        }
                    });
        } else if (id == R.id.rl_user_info) {
            presenterService.startToUserInfoUI(content.getDomain());
        }
    }

    public final void shareToWeibo() {
        // The handler is created and registered only once per activity.
        if (shareHandler == null) {
            shareHandler = new WbShareHandler(this);
            shareHandler.registerApp();
        }
        // Runs on a separate thread because Future.get blocks until Glide has loaded the share
        // image at 100 by 100. Any failure is printed and nothing is shared.
        new Thread() {
            public void run() {
                try {
                    RequestBuilder<Bitmap> bBuilder = Glide.with(PostingDetailActivity.this).asBitmap();
                    bBuilder.load(content.getShare_data().getShare_image());
                    Future<Bitmap> futureBitmap = bBuilder.submit(100, 100);
                    Bitmap bitmap = futureBitmap.get();
                    // The message is built from the share data: the title, text and URL, with the
                    // loaded image as thumbnail and a fresh GUID as identifier.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();

                    WebpageObject mediaObject = new WebpageObject();
                    mediaObject.identify = Utility.generateGUID();
                    mediaObject.title = content.getShare_data().getShare_title();
                    mediaObject.description = content.getShare_data().getShare_text();
                    mediaObject.setThumbImage(bitmap);
                    mediaObject.actionUrl = MyStringUtils.spendHttp(content.getShare_data().getShare_url());
                    mediaObject.defaultText = content.getShare_data().getShare_text();
                    weiboMultiMessage.mediaObject = mediaObject;
                    shareHandler.shareMessage(weiboMultiMessage, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(Throwable throwable) {
        // Any load error hides the content and shows the error view, whose refresh click retries
        // both requests.
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }
}
