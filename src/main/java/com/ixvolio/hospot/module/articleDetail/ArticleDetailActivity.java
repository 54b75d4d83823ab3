/*
 * Shows one article looked up by its alias: the HTML body, author badges, like count, two rotating
 * related-article slots, an optional vote and a paged comment list. initView must run first, since
 * it injects the routed fields, binds views and listeners, and then asks the presenter for the
 * detail. The presenter answers through showContent, which stores contentDetail, derives sessionId
 * and sessionType and requests the first comment page, whose result comes back through
 * showComments. Actions that need a signed-in user first ask presenterService for the login status
 * and branch on its result code. The comment paging state (page, sortType, replyPosition,
 * replaceComments) is shared by the reply dialog, the scroll and load-more listeners and
 * showComments.
 */
package com.ixvolio.hospot.module.articleDetail;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.constant.Constants;
import com.ixvolio.common.listener.ItemClickListener;
import com.app.common.listener.OnChangeSortListener;
import com.ixvolio.commonlibrary.listener.OnPublishListener;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.adapter.VotePercentAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentChildBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.componentBean.hospotBean.HospotContentDetailBean;
import com.ixvolio.commonlibrary.componentBean.hospotBean.RelateListBean;
import com.ixvolio.commonlibrary.componentBean.hospotBean.VoteBean;
import com.ixvolio.commonlibrary.componentBean.hospotBean.VoteData;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.utils.share.ShareUtils;
import com.ixvolio.commonlibrary.view.MyCommentView;
import com.ixvolio.commonlibrary.view.MyReplyBottomView;
import com.ixvolio.commonlibrary.view.MyReplyDialog;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.NoLoginDialog;
import com.ixvolio.commonlibrary.view.dialog.ShareDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.commonlibrary.view.webview.MySimpleShowWebview;
import com.ixvolio.hospot.R;
import com.ixvolio.hospot.adapter.RelateAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.hospot.contract.article.ShareDialogClickListener;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/news/detail")
public class ArticleDetailActivity extends BaseMvpActivity<ArticleDetailPresenter>
		implements BaseView , View.OnClickListener , WbShareCallback {
	public ArticleDetailActivity() {
		String.valueOf(Constants.SESSION_TYPE_ARTICLE);
	}
	
	//生命周期 开始
	@Override
	public int getContentView() {
		return R.layout.hospot_activity_article_detail;
	}
	private MySimpleShowWebview webView;
	private MyCommentView commentView;
	
	//传递
	@Autowired
	String alias;
	@Autowired
	boolean openComment;
	@Autowired
	int autoVote;
	
	@Override
	public void initView() {
		// Must come before anything reads alias, openComment, autoVote or presenterService,
		// because this call fills them from the Intent and the route table.
		Router.inject(this);
		// The presenter has to exist before the loadDetail call at the end of this method and
		// before any listener bound below can fire.
		mPresenter = new ArticleDetailPresenter(this);
		webView = findViewById(R.id.webView);
		commentView = findViewById(R.id.mycomment);
		
		
		returnIcon = findViewById(R.id.iv_return);
		avatarImage = findViewById(R.id.iv_header);
		contentTitle = findViewById(R.id.tv_content_title );
		nameText = findViewById(R.id.tv_name);
		starBottomIcon = findViewById(R.id.iv_star_bottom);
		timeText = findViewById(R.id.tv_time);
		praiseIcon = findViewById(R.id.iv_praise);
		praiseNumText = findViewById(R.id.tv_praise_num);
		relateLayout = findViewById(R.id.ll_relate );
		refreshIcon = findViewById(R.id.iv_refresh);
		refreshText = findViewById(R.id.tv_refresh);
		recommendFirstIcon = findViewById(R.id.iv_recommend_first);
		recommendSecondIcon = findViewById(R.id.iv_recommend_second);
		firstTitle = findViewById(R.id.tv_title_recommend_first);
		secondTitle = findViewById(R.id.tv_title_recommend_second);
		scrollView = findViewById(R.id.scrollView);
		userLayout = findViewById(R.id.rl_user);
		shareIcon = findViewById(R.id.iv_share);
		replyBottomView = findViewById( R.id.myReplyBottomView);
		firstTitleLabel = findViewById(R.id.tv_title_recommend_first);
		secondTitleLabel = findViewById(R.id.tv_title_recommend_second);
		
		dataLayout = findViewById(R.id.ll_data);
		errorUi = findViewById(R.id.error_ui);
		identityIcon = findViewById(R.id.iv_identity);
		vipIcon = findViewById(R.id.iv_vip);
		
		shareWxIcon = findViewById(R.id.iv_share_wx);
		shareWxsIcon = findViewById(R.id.iv_share_wxs);
		shareLinkIcon = findViewById(R.id.iv_share_link);
		
		
		
		relateRecycler =  findViewById(R.id.rv_relate);
		voteRecycler = findViewById(R.id.rv_vote);
		voteLayout = findViewById(R.id.rl_vote);
		voteTitle = findViewById(R.id.tv_vote_title);
		voteNum = findViewById(R.id.tv_vote_num);
		voteEndTime = findViewById(R.id.tv_vote_end_time);
		
		
		
		
		
		
		// Every listed view routes its clicks to onClick through one 500 ms debounce, so repeated
		// taps within that window are dropped.
		ClickUtils.applyGlobalDebouncing(new View[]{returnIcon,
				shareWxIcon,shareWxsIcon,shareLinkIcon,
				starBottomIcon,
				praiseIcon,
				refreshIcon, refreshText,recommendFirstIcon,
				recommendSecondIcon, userLayout, shareIcon
				,firstTitleLabel
				,secondTitleLabel}, 500L, this);
		
		
		// Replying to a comment checks login first: codes -1 and 30001 open the not-logged-in
		// dialog, 30002 shows the server's message, and any other code opens the reply dialog for
		// the tapped item.
		commentView.setOnReplyItemListener(( item ,  position,  depth)->presenterService.getLoginStatus( result -> {
			int code = result.getResultCode();
			if (code == -1 || code == 30001) {
				//未登录
				if (this.isFinishing()) {
					return;
				}
				// The builder is made once, on first need, and reused; each call creates and shows
				// a new dialog from it.
				if (loginDialogBuilder == null) {
					showLoginDialog();
				}
				loginDialogBuilder.create().show();
			} else if (code == 30002) {
				MyToastUtils.showError(result.getMsg());
			} else {
				if (this.isFinishing()) {
					return;
				}
				// Kept so that after publishing, loadReplyPage and showComments can refresh just
				// this row.
				replyPosition = position;
				// Any item that is not a CommentBean is cast to CommentChildBean. replyType "1"
				// marks a top-level comment and "2" a child comment.
				if (item instanceof CommentBean) {
					//打开回复评论对话框
					CommentBean commentBean = (CommentBean) item;
					replyType = "1";
					replyDialog.initData(commentBean.getUser_data().getAvatar_url(), commentBean.getContent(),
							commentBean.getComment_id(), sessionType, sessionId);
					// A dialog left attached by an earlier show is removed before it is shown
					// again.
					if (replyDialog.isAdded()) {
						getSupportFragmentManager().beginTransaction().remove(replyDialog).commit();
					}
					replyDialog.show(getSupportFragmentManager(), "");
				} else {
					//回复子评论对话框
					CommentChildBean childBean = (CommentChildBean) item;
					replyType = "2";
					replyDialog.initData(childBean.getUser_data().getAvatar_url(), childBean.getContent(),
							childBean.getComment_id(), sessionType, sessionId);
					if (replyDialog.isAdded()) {
						getSupportFragmentManager().beginTransaction().remove(replyDialog).commit();
					}
					replyDialog.show(getSupportFragmentManager(), "");
				}
			}
		}));
		
		// Display options for the comment list. Paging is driven by the outer scroll view's bottom
		// check and the list's load-more listener.
		commentView.setAsc(false);
		commentView.setPraise(true);
		commentView.setFloor(false);
		commentView.setTime(true);
		commentView.setRVScroll(false);
		
		
		initReplyDialog();
		bindListeners();
		initRecyclerViews();
		// The error view acts as the loading screen until showContent or onError replaces it.
		showLoading();
		
		mPresenter.loadDetail(alias);
	}
	
	private void initReplyDialog( ) {
		// The dialog comes from the router once and is kept; the publish listener is set again on
		// each call.
		if (replyDialog == null) {
			replyDialog = (MyReplyDialog) Router.navigation("/library/view/dialog/reply");
			replyDialog.setPhotoImage(false);
		}
		// After a successful post, a reply to the article (replyType "0") scrolls to the comments.
		// replaceComments is then set so that showComments treats the reload as a refresh rather
		// than an appended page.
		replyDialog.setOnPublishListener(new OnPublishListener() {
			@Override
			public void onPublish() {
				//调用发表评论成功接口 刷新列表
				if (replyType.equals("0")) {
					//回复的是文章
					scrollToComment();
				} else if (replyType.equals("1")) {
					//回复的是评论
				}
				replaceComments = true;
				loadReplyPage();
				replyDialog.clearContent();
				replyDialog.dismiss();
			}
		});
	}
	
	private void bindListeners() {
		//回复文章
		replyBottomView.setOnClickOfTellMe(v ->  {
			presenterService.getLoginStatus( result -> {
				int code = result.getResultCode();
				if (code == -1 || code == 30001) {
					//未登录
					if (this.isFinishing()) {
						return;
					}
					if (loginDialogBuilder == null) {
						showLoginDialog();
					}
					loginDialogBuilder.create().show();
				} else if (code == 30002) {
					MyToastUtils.showError(result.getMsg());
				} else {
					if (this.isFinishing()) {
						return;
					}
					replyType = "0";
					replyPosition = -1;
					// Needs contentDetail, which is set only by showContent. A missing author
					// gives an empty avatar URL.
					replyDialog.initData(contentDetail.getUser_data() == null ? "" : contentDetail.getUser_data().getAvatar_url(), contentDetail.getTitle(),
							"", sessionType, sessionId);
					if (replyDialog.isAdded()) {
						getSupportFragmentManager().beginTransaction().remove(replyDialog).commit();
					}
					replyDialog.show(getSupportFragmentManager(), "");
				}
			});
		} );
		//查看评论
		replyBottomView.setOnClickOfComment(v -> scrollToComment() );
		//分享
		replyBottomView.setOnClickOfShare(v ->{
			// Shares the share_data block of the loaded detail; the dialog's extra option is
			// handled by ShareDialogClickListener.
			ShareDialog.show(this, "0", contentDetail.getShare_data().getShare_url(),
					contentDetail.getShare_data().getShare_title(), contentDetail.getShare_data().getShare_text(),
					contentDetail.getShare_data().getShare_image(), null, new ShareDialogClickListener( this ));
		} );
		
		//回复点赞
		replyBottomView.setShowPraise(true);
		// A like from the bottom bar sends the content id only when the login code is neither -1,
		// 30001 nor 30002.
		replyBottomView.setOnClickOfPraise(v -> {
			presenterService.getLoginStatus( result -> {
				int code = result.getResultCode();
				if (code == -1 || code == 30001) {
					//未登录
					if (loginDialogBuilder == null) {
						showLoginDialog();
					}
					loginDialogBuilder.create().show();
				} else if (code == 30002) {
					MyToastUtils.showError(result.getMsg());
				} else {
					mPresenter.likeArticle(contentDetail.getContent_id());
				}
			});
		});
		
		// Reaching the exact bottom of the scroll view, meaning the child's height minus the
		// viewport's height, requests the next comment page to append. For example, a 3000 px
		// child in an 1800 px view fires at scrollY 1200.
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
					page++;
					replaceComments = false;
					mPresenter.loadComments(page, sessionType, sessionId, sortType);
				}
			}
		} );
		
		
		
		// Retry from the error view shows the loading state again and repeats the detail request
		// for the same alias.
		errorUi.setOnRefreshClick(v -> {
			showLoading();
			mPresenter.loadDetail(alias);
		});
	}
	
	//初始化相关文章
	private void initRecyclerViews() {
		// Both lists stack vertically. Taps on vote options start the vote flow below.
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		relateRecycler.setLayoutManager(manager);
		relateAdapter = new RelateAdapter(this);
		relateRecycler.setAdapter(relateAdapter);
		
		
		LinearLayoutManager voteManager = new LinearLayoutManager(this);
		voteManager.setOrientation(LinearLayoutManager.VERTICAL);
		voteRecycler.setLayoutManager(voteManager);
		voteAdapter = new VotePercentAdapter(this);
		voteRecycler.setAdapter(voteAdapter);
		voteAdapter.setOnRVItemClickListener(new ItemClickListener<VoteBean>() {
			@Override
			public void onItemClick(int position, VoteBean bean) {
				//投票
				presenterService.getLoginStatus( result -> {
					// Only codes 0 and 30002 count as logged in here; any other code shows
					// NoLoginDialog.
					if (result.getResultCode() == 0 || result.getResultCode() == 30002) {
						//已登录
						if (!voteAdapter.getSelectedIds().isEmpty()) {
							MyToastUtils.showError("您已经投过票啦");
							return;
						}
						// The current time is cut to whole seconds so that it matches start_time
						// and end_time.
						if (System.currentTimeMillis()/1000 < contentDetail.getVote_data().getStart_time()) {
							MyToastUtils.showError("投票暂未开始");
							return;
						}
						if (System.currentTimeMillis()/1000 > contentDetail.getVote_data().getEnd_time()) {
							MyToastUtils.showError("投票已结束");
							return;
						}
						if (contentDetail.getVote_data().getOptions_way().equals("1")) {
							if (!voteAdapter.getSelectedIds().isEmpty()) {
								MyToastUtils.showError("只能投一次");
								return;
							}
						}
						// The chosen options are sent as a bracketed, comma-separated list that
						// starts with the tapped position. Because an earlier check returns when
						// selections exist, tapping position 2 sends "[2]".
						String ids = "[";
						ids += position;
						for (String id : voteAdapter.getSelectedIds()) {
							ids += "," + id;
						}
						ids += "]";
						presenterService.vote(contentDetail.getVote_data().getId(), ids, new ResultCallback<ResultBean>() {
							@Override
							public void callBack(ResultBean bean) {
								// On success the tapped option's count and the total both rise by
								// one locally. The position is marked selected and the adapter
								// switches to mode 1 before the percentages are recomputed, so the
								// vote shows without a reload.
								if (bean.getResultCode() == 0) {
									MyToastUtils.showSuccess("投票成功");
									voteAdapter.getVoteBeans().get(position)
											.setNum(voteAdapter.getVoteBeans().get(position).getNum() + 1);
									voteAdapter.getSelectedIds().add(position + "");
									voteAdapter.setMode(1);
									voteAdapter.calculatePercentages();
									voteAdapter.notifyDataSetChanged();
									contentDetail.getVote_data().setTotal(contentDetail.getVote_data().getTotal() + 1);
									voteNum.setText(contentDetail.getVote_data().getTotal() + "人参与");
								} else {
									MyToastUtils.showError(bean.getMsg());
								}
							}
						});
					} else {
						NoLoginDialog.show(ArticleDetailActivity.this);
					}
				});
			}
		});
	}
	
	@Override
	public void setStatusBar() {
		super.setStatusBar();
		setChangeStatusBar(true);
	}
	//生命周期 结束
	

	//交互 开始
	@Override
	public void onClick(View view) {
		// Dispatches on the clicked view's id. The handlers that read contentDetail need
		// showContent to have run.
		int viewId = view.getId();
		if (viewId == R.id.iv_return) {
			ActivityUtils.finishActivity(this);
		} else if (viewId == R.id.iv_star_bottom) {
			presenterService.getLoginStatus( result -> {
				int code = result.getResultCode();
				if (code == -1 || code == 30001) {
					//未登录
					if (this.isFinishing()) {
						return;
					}
					if (loginDialogBuilder == null) {
						showLoginDialog();
					}
					loginDialogBuilder.create().show();
				} else if (code == 30002) {
					MyToastUtils.showError(result.getMsg());
				}
			});
		} else if (viewId == R.id.iv_share) {
			// Opens the share sheet; its extra option goes to shareToWeibo.
			ShareDialog.show(this, "0", contentDetail.getShare_data().getShare_url(),
					contentDetail.getShare_data().getShare_title(), contentDetail.getShare_data().getShare_text(),
					contentDetail.getShare_data().getShare_image(), null, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//微博
							shareToWeibo();
						}
					});
		} else if (viewId == R.id.iv_comment) {
			scrollToComment();
		} else if (viewId == R.id.iv_praise) {
			presenterService.getLoginStatus( result -> {
				int code = result.getResultCode();
				if (code == -1 || code == 30001) {
					//未登录
					if (this.isFinishing()) {
						return;
					}
					if (loginDialogBuilder == null) {
						showLoginDialog();
					}
					loginDialogBuilder.create().show();
				} else if (code == 30002) {
					MyToastUtils.showError(result.getMsg());
				} else {
					// Uses contentId, which showContent copies from the detail.
					mPresenter.likeArticle(contentId);
				}
			});
		} else if (viewId == R.id.iv_refresh) {
			refreshAnimation();
		} else if (viewId == R.id.tv_refresh) {
			refreshAnimation();
		} else if (viewId == R.id.iv_recommend_first) {
			// The two recommendation slots show relateList at recommendIndex and at the next
			// index; each slot's image and its title open the same entry.
			openRelateItem(recommendIndex);
		} else if (viewId == R.id.iv_recommend_second) {
			openRelateItem(recommendIndex + 1);
		} else if (viewId == R.id.rl_user) {
			if (contentDetail.getUser_data() != null) {
				presenterService.startToUserInfoUI(contentDetail.getUser_data().getDomain());
			}
		} else if (viewId == R.id.tv_title_recommend_first) {
			openRelateItem(recommendIndex);
		} else if (viewId == R.id.tv_title_recommend_second) {
			openRelateItem(recommendIndex + 1);
		} else if (viewId == R.id.iv_share_wx) {
			//推荐分享微信
			ShareUtils.sendToWXWebPage(this, contentDetail.getShare_data().getShare_url(),
					contentDetail.getShare_data().getShare_title(), contentDetail.getShare_data().getShare_text(),
					contentDetail.getShare_data().getShare_image(), "0");
		} else if (viewId == R.id.iv_share_wxs) {
			//推荐分享微信朋友圈;
			ShareUtils.sendToWXWebPage(this, contentDetail.getShare_data().getShare_url(),
					contentDetail.getShare_data().getShare_title(), contentDetail.getShare_data().getShare_text(),
					contentDetail.getShare_data().getShare_image(), "1");
		} else if (viewId == R.id.iv_share_link) {
			//推荐分享复制链接;
			ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			cmb.setText(contentDetail.getShare_data().getShare_url());
			MyToastUtils.showSuccess("已复制");
		}
	}
	
	@Override
	public void showLoading() {
		// Hides the content and shows the loading state in its place; onError swaps in the error
		// state the same way.
		dataLayout.setVisibility(View.GONE);
		errorUi.setVisibility(View.VISIBLE);
		errorUi.showLoaging();
	}
	
	@Override
	public void onError(Throwable e) {
		dataLayout.setVisibility(View.GONE);
		errorUi.setVisibility(View.VISIBLE);
		errorUi.showError();
	}
	
	@Override
	public void hideLoading() {
		errorUi.hideLoading();
	}
	
	
	private void scrollToComment() {
		// Scrolls to the top of the comment view within the scroll view's content.
		scrollView.smoothScrollTo(0, commentView.getTop());
	}
	
	private void scrollToVote() {
		scrollView.smoothScrollTo(0, voteLayout.getTop());
	}

	//交互 结束


	//数据 开始
	private VotePercentAdapter voteAdapter;
	
	private ImageView returnIcon;
	private ImageView avatarImage;
	private TextView contentTitle;
	private TextView nameText;
	private ImageView starBottomIcon;
	private TextView timeText;
	private ImageView praiseIcon;
	private TextView praiseNumText;
	private LinearLayout relateLayout;
	private ImageView refreshIcon;
	private TextView refreshText;
	private ImageView recommendFirstIcon;
	private ImageView recommendSecondIcon;
	private TextView firstTitle;
	private TextView secondTitle;
	private NestedScrollView scrollView;
	private RelativeLayout userLayout;
	private ImageView shareIcon;
	private MyReplyBottomView replyBottomView;
	private List<RelateListBean> relateList;
	private TextView firstTitleLabel,secondTitleLabel;

	//数据
	private CommentDataBean commentData;
	private HospotContentDetailBean contentDetail;
	private RelateAdapter relateAdapter;
	private LinearLayout dataLayout;
	private MyErrorUI errorUi;
	private ImageView identityIcon,vipIcon;
	private ImageView shareWxIcon,shareWxsIcon,shareLinkIcon;
	private RecyclerView relateRecycler,voteRecycler;
	private RelativeLayout voteLayout;
	private TextView voteTitle,voteNum,voteEndTime;
	
	//评论 分页查询
	private int page = 1;
	//评论
	private String sortType = Constants.SORT_DEFAULT;
	/**
	 * -1 when the reply targets the article; otherwise the index of the replied row in the
	 * combined comment list.
	 */
	private int replyPosition = -1;
	MyReplyDialog replyDialog;
	//回复文章或评论
	private String replyType = "";
	/**
	 * Both are set in showContent and passed with every comment load.
	 */
	private String sessionId = "";
	private String sessionType = "";
	private AlertDialog.Builder loginDialogBuilder;
	@Autowired(name = "/presenter/service")
	PresenterService presenterService;
	
	private String contentId = "";
	//相关推荐计数
	private int recommendIndex = 0;
	
	/**
	 * True while the next comment result answers a published reply and should replace rather than
	 * append.
	 */
	private boolean replaceComments = false;
	
	public void showContent(HospotContentDetailBean contentDetailBean) {
		
		
		// A null detail shows the empty state; the delayed scroll at the end of this method is
		// still posted.
		if (contentDetailBean == null) {
			dataLayout.setVisibility(View.GONE);
			errorUi.setVisibility(View.VISIBLE);
			errorUi.showEmpty();
		} else {
			
			dataLayout.setVisibility(View.VISIBLE);
			errorUi.setVisibility(View.GONE);
			
			if (contentDetailBean.getUser_data() != null) {
				// The VIP level is compared as text. 0 hides the badge, 1 to 3 share one image, 4,
				// 5 and 6 each have their own, and any other value leaves the icon as it was.
				String vipLevel = String.valueOf(contentDetailBean.getUser_data().getVip_level());
				//VIP等级
				if (vipLevel.equals("0")) {
					vipIcon.setVisibility(View.GONE);
				} else if (vipLevel.equals("1")) {
					vipIcon.setVisibility(View.VISIBLE);
					vipIcon.setImageResource(R.drawable.library_me_icon_vip_out);
				} else if (vipLevel.equals("2")) {
					vipIcon.setVisibility(View.VISIBLE);
					vipIcon.setImageResource(R.drawable.library_me_icon_vip_out);
				} else if (vipLevel.equals("3")) {
					vipIcon.setVisibility(View.VISIBLE);
					vipIcon.setImageResource(R.drawable.library_me_icon_vip_out);
				} else if (vipLevel.equals("4")) {
					vipIcon.setVisibility(View.VISIBLE);
					vipIcon.setImageResource(R.drawable.library_me_icon_vip_exper);
				} else if (vipLevel.equals("5")) {
					vipIcon.setVisibility(View.VISIBLE);
					vipIcon.setImageResource(R.drawable.library_me_icon_vip);
				} else if (vipLevel.equals("6")) {
					vipIcon.setVisibility(View.VISIBLE);
					vipIcon.setImageResource(R.drawable.library_me_icon_vip_year);
				}
				
				// Identity status 0 or 1 hides the identity icon and keeps the default frame, 2
				// shows the blue anchor icon, and any other value shows the red star with an
				// orange frame.
				String advancedIdentityStatus = contentDetailBean.getUser_data().getAdvanced_identity_status();
				if (advancedIdentityStatus.equals("0")) {
					identityIcon.setVisibility(View.GONE);
					avatarImage.setBackgroundResource(R.drawable.library_frame_7c8aff_tran_circle);
				} else if (advancedIdentityStatus.equals("1")) {
					identityIcon.setVisibility(View.GONE);
					avatarImage.setBackgroundResource(R.drawable.library_frame_7c8aff_tran_circle);
				} else if (advancedIdentityStatus.equals("2")) {
					identityIcon.setVisibility(View.VISIBLE);
					identityIcon.setImageResource(R.drawable.library_icon_anchor_blue);
					avatarImage.setBackgroundResource(R.drawable.library_frame_0eb2ff_tran_circle);
				} else {
					identityIcon.setVisibility(View.VISIBLE);
					identityIcon.setImageResource(R.drawable.library_icon_star_red);
					avatarImage.setBackgroundResource(R.drawable.library_frame_ff6d09_tran_circle);
				}
			} else {
				identityIcon.setVisibility(View.GONE);
				vipIcon.setVisibility(View.GONE);
			}
			
			
			// From here on the click handlers that read contentDetail have data.
			contentDetail = contentDetailBean;
			contentTitle.setText(contentDetailBean.getTitle());
			timeText.setText(contentDetailBean.getTime());
			contentId = contentDetailBean.getContent_id();
			replyBottomView.setCommentNum(contentDetailBean.getComments());
			replyBottomView.setPraiseNum(contentDetailBean.getLikes(), contentDetailBean.getIs_likes());
			
			
			praiseNumText.setText(contentDetailBean.getLikes());
			if (contentDetailBean.getIs_likes() == 0) {
				praiseIcon.setImageResource(R.drawable.library_icon_praise_gray);
			} else {
				praiseIcon.setImageResource(R.drawable.library_icon_praise_blue);
			}
			if (contentDetailBean.getUser_data() != null) {
				MyGlideUtils.loadCircleImage(this, contentDetailBean.getUser_data().getAvatar_url(), avatarImage);
				nameText.setText(contentDetailBean.getUser_data().getUsername());
			}
			
			// A session id that is present, non-empty and not "0" makes the comments belong to
			// that session; otherwise they belong to the article's content id.
			if (contentDetailBean.getSession_id() != null && !contentDetailBean.getSession_id().isEmpty()
					&& !contentDetailBean.getSession_id().equals("0")) {
				this.sessionId = contentDetailBean.getSession_id();
				this.sessionType = Constants.SESSION_TYPE_SESSION;
			} else {
				this.sessionId = contentDetailBean.getContent_id();
				this.sessionType = Constants.SESSION_TYPE_ARTICLE;
			}
			
			
			//设置内容
			String content = contentDetailBean.getContent().replace("target=\"_self\"", "");
			// Loads the HTML directly with empty base and history URLs.
			webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
			
			
			relateList = contentDetailBean.getRelate_list();
			// Both slots are filled at once, so at least two entries are needed; with zero or one
			// the block is hidden.
			if (relateList != null && relateList.size() > 1) {
				//相关文章
				relateLayout.setVisibility(View.VISIBLE);
				relateAdapter.setDatas(contentDetailBean.getRelate_list());
				relateAdapter.notifyDataSetChanged();
				recommendIndex = 0;
				MyGlideUtils.loadBackgroundPlace(this, relateList.get(0).getImage(), 8, recommendFirstIcon);
				MyGlideUtils.loadBackgroundPlace(this, relateList.get(1).getImage(), 8, recommendSecondIcon);
				firstTitle.setText(relateList.get(0).getTitle());
				secondTitle.setText(relateList.get(1).getTitle());
			} else {
				relateLayout.setVisibility(View.GONE);
			}
			
			//投票数据
			if (contentDetailBean.getVote_data() != null) {
				VoteData vb = contentDetailBean.getVote_data();
				// The vote block shows only for show_scene "2" or "3". Any other non-empty value
				// hides it, and a null or empty scene leaves it as it was.
				if (vb.getShow_scene() != null && !vb.getShow_scene().isEmpty()) {
					if (vb.getShow_scene().equals("2") || vb.getShow_scene().equals("3")) {
						voteLayout.setVisibility(View.VISIBLE);
						voteTitle.setText(vb.getTitle());
						voteNum.setText(vb.getTotal() + "人参与");
						//填充投票选项
						List<VoteBean> voteBeans = new ArrayList<>();
						for (VoteData.OptionsDataBean optionsDataBean : vb.getOptions_data()) {
							voteBeans.add(new VoteBean(optionsDataBean.getValue(), optionsDataBean.getCount()));
						}
						//设置用户选项ID列表
						String userOptions = vb.getUser_options_data();
						// user_options_data arrives as a bracketed list such as "[0,2]". Cutting
						// off the first and last characters and splitting on commas gives "0" and
						// "2", which become the adapter's selected ids.
						if (userOptions != null && !userOptions.isEmpty()) {
							//填充UserOptions
							//去掉中括号
							userOptions = userOptions.substring(1, userOptions.length() - 1);
							String[] userOptionCounts = userOptions.split(",");
							List<String> userOptionCountList = new ArrayList<>();
							for (String s : userOptionCounts) {
								userOptionCountList.add(s);
							}
							voteAdapter.addSelectedIds(userOptionCountList);
							voteAdapter.setMode(1);
						}
						// After the end time the adapter goes to mode 2. Before it, mode is 1 when
						// the user has selections and 0 when not.
						if (System.currentTimeMillis()/1000 >= vb.getEnd_time()) {
							voteEndTime.setText("投票已截止");
							voteAdapter.setMode(2);
						} else {
							voteEndTime.setText("还有" + MyTimeUtils.getVoteEndTime(vb.getEnd_time() + "") + "截止");
							//未参与过
							if (voteAdapter.getSelectedIds().isEmpty()) {
								voteAdapter.setMode(0);
							} else {
								voteAdapter.setMode(1);
							}
						}
						voteAdapter.setVoteBeans(voteBeans);
						voteAdapter.notifyDataSetChanged();
					} else {
						voteLayout.setVisibility(View.GONE);
					}
				}
			}
			
			//根据详情拿评论
			loadPage();
			
			//监听加载更多
			commentView.setLoadMoreListener( refreshlayout-> {
				page++;
				replaceComments = false;
				mPresenter.loadComments(page, sessionType, sessionId, sortType);
				refreshlayout.finishLoadMore();
			});
			
			//监听切换排序
			commentView.setChangeSortListener(new OnChangeSortListener() {
				@Override
				public void onChangeSort() {
					page = 1;
					if (sortType.equals(Constants.SORT_ALTERNATE)) {
						sortType = Constants.SORT_DEFAULT;
					} else {
						sortType = Constants.SORT_ALTERNATE;
					}
					mPresenter.loadComments(page, sessionType, sessionId, sortType);
				}
			});
		}
		
		// One second after the content is shown, the page scrolls to the comments when openComment
		// is set, and to the vote when autoVote is 1. If both are set the vote scroll is issued
		// last.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (openComment) {
					scrollToComment();
				}
				if (autoVote == 1) {
					scrollToVote();
				}
			}
		}, 1000);
	}
	
	private void loadPage() {
		mPresenter.loadComments(page, sessionType, sessionId, sortType);
	}
	
	private void loadReplyPage() {
		// Comments come 20 to a page, so a row index maps to page index/20 + 1. For example, row
		// 45 is on page 3.
		mPresenter.loadComments(replyPosition/20 + 1, sessionType, sessionId, sortType);
	}
	
	private void refreshAnimation() {
		// A 500 ms full turn around the icon's centre, run on each refresh tap.
		Animation animation = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(500);
		refreshIcon.startAnimation(animation);
		
		// Advances the pair by two while at least two more entries follow it, and otherwise wraps
		// to 0. With 6 entries the index goes 0, 2, 4 and then back to 0, because 6 < 8.
		int relateNum = relateList.size();
		if (relateNum >= recommendIndex + 4) {
			recommendIndex += 2;
		} else {
			recommendIndex = 0;
		}
		MyGlideUtils.loadBackgroundPlace(this, relateList.get(recommendIndex).getImage(), 8, recommendFirstIcon);
		MyGlideUtils.loadBackgroundPlace(this, relateList.get(recommendIndex + 1).getImage(), 8, recommendSecondIcon);
		firstTitle.setText(relateList.get(recommendIndex).getTitle());
		secondTitle.setText(relateList.get(recommendIndex + 1).getTitle());
	}
	
	
	
	public void showComments(CommentDataBean commentDataBean) {

		//加载更多或者是回复创建
		if (commentData == null || page ==1) {
			commentData = commentDataBean;
		} else {
			commentData.setTotal(commentDataBean.getTotal());
			// After publishing, a reply to the article swaps in the new list and resets page to 1.
			// A reply to row N replaces only that row with entry N%20 of the reloaded page; for
			// example, row 45 takes index 5 of page 3.
			if (replaceComments) {
				if (replyPosition == -1) {
					commentData = commentDataBean;
					page = 1;
				} else {
					commentData.getList().remove(replyPosition);
					commentData.getList().add(replyPosition, commentDataBean.getList().get(replyPosition%20));
				}
			} else {
				// Otherwise the page is appended. A null list adds nothing, while the total is
				// still updated.
				if (commentDataBean.getList() != null) {
					commentData.getList().addAll(commentDataBean.getList());
				}
			}
		}
		// The count shown comes from the article detail, not from the comment response.
		if (contentDetail != null) {
			commentView.setAllNum(contentDetail.getComments());
		}
		commentView.setAllCommentData(commentData);
	}

	/**
	 * 点赞后更新
	 */
	public void updatePraise() {
		praiseIcon.setImageResource(R.drawable.library_icon_praise_blue);
		// The likes count is held as text, parsed and raised by one for display; contentDetail
		// itself is not changed.
		praiseNumText.setText(String.valueOf(Integer.valueOf(contentDetail.getLikes()) + 1));
		replyBottomView.setPraiseNum(String.valueOf(Integer.valueOf(contentDetail.getLikes()) + 1), 1);
	}
	
	private void openRelateItem(int index) {
		//页面跳转
		if (relateList.get(index).getRedirect_url().isEmpty()) {
			Map<String, String> param = new HashMap<>();
			param.put("alias", relateList.get(index).getAlias());
			Intent intent = MyIntentUtils.createSchemeIntent(this, "0", param);
			startActivity(intent);
		} else {
			//URL跳转
			Intent intent = MyIntentUtils.createUriIntent(relateList.get(index).getRedirect_url());
			startActivity(intent);
		}
	}

	
	private void showLoginDialog() {
		// Stored so the login-check callbacks can reuse one builder; Yes opens the login screen
		// through presenterService.
		loginDialogBuilder = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.library_dialog_title_no_login))
				.setCancelable(true)
				.setMessage(getString(R.string.library_dialog_desc_no_login))
				.setPositiveButton(getString(R.string.library_dialog_yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						presenterService.startToLoginUI();
					}
				}).setNegativeButton(getString(R.string.library_dialog_no), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	//微博分享
	WbShareHandler shareHandler;
	public void shareToWeibo() {
		// The handler is created and registered once per activity and reused for later shares.
		if (shareHandler == null) {
			shareHandler = new WbShareHandler(ArticleDetailActivity.this);
			shareHandler.registerApp();
		}
		
		//创建线程得到bitmap对象,分享网页
		new Thread() {
			@Override
			public void run() {
				try {
					RequestBuilder<Bitmap> asBitmap = Glide
							.with(ArticleDetailActivity.this)
							.asBitmap();
					asBitmap.load(contentDetail.getShare_data().getShare_image());
					Bitmap bitmap = asBitmap.submit(100, 100).get();
					Bitmap thumbBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
					WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
					
					//创建多媒体（网页）消息对象
					WebpageObject webpageObject = new WebpageObject();
					webpageObject.identify = Utility.generateGUID();
					webpageObject.title = contentDetail.getShare_data().getShare_title();
					webpageObject.description = contentDetail.getShare_data().getShare_text();
					webpageObject.setThumbImage(thumbBmp);
					webpageObject.actionUrl = MyStringUtils.spendHttp(contentDetail.getShare_data().getShare_url());
					webpageObject.defaultText = contentDetail.getShare_data().getShare_title();
					
					//初始化微博的分享消息
					weiboMessage.mediaObject = webpageObject;
					shareHandler.shareMessage(weiboMessage, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * The share result callbacks take no action.
	 */
	@Override
	public void onWbShareSuccess() {
	}
	
	@Override
	public void onWbShareCancel() {
	}
	
	@Override
	public void onWbShareFail() {
	}
}
