/*
 * Plays a vertical, page-by-page video feed with one shared IjkVideoView, which playVideoAt moves
 * into the selected page. Startup runs loadVideoDetail; onVideoDetailLoaded sets currentVideo, and
 * loadPlayDataNow fetches a list page. onVideosLoaded merges that page into videoList and places
 * and plays the opening video. onPageSelected plays each newly selected page and requests the next
 * page at the bottom or the previous one at the top. A bottom drawer shows comments for
 * targetType/targetId, merged in onCommentsLoaded. Share actions report through presenterService,
 * post to Weibo, or download the file with Aria for onDownloadComplete.
 */
package com.ixvolio.me.module.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bumptech.glide.RequestBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;
import com.ixvolio.commonlibrary.constants.CommentConstants;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.listener.OnPublishListener;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentChildBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.view.MyCommentView;
import com.ixvolio.commonlibrary.view.MyReplyVideoDialog;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.ShareVideoDialog;
import com.ixvolio.commonlibrary.view.videoplayer.VerticalViewPager;
import com.ixvolio.commonlibrary.view.videoplayer.controller.TikTokController;
import com.ixvolio.commonlibrary.view.videoplayer.render.TikTokRenderViewFactory;
import com.ixvolio.commonlibrary.view.videoplayer.utils.VideoUtils;
import com.ixvolio.commonlibrary.view.videoplayer.utils.cache.PreloadManager;
import com.ixvolio.commonlibrary.view.videoplayer.videoview.IjkVideoView;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.VideoPlayer2Adapter;
import com.ixvolio.me.view.BottomDrawerLayout;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish;
import com.kwai.opensdk.sdk.openapi.IKwaiAPIEventListener;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放器
 */
@Route(path = "/me/videoPlayer")
public class VideoPlayer2Activity extends BaseMvpActivity<VideoPlayer2Presenter> implements BaseView, View.OnClickListener {

    //当前视频索引
    public int currentIndex = -1;

    public RelativeLayout returnLayout;
    public BottomDrawerLayout drawerLayout;
    public RelativeLayout levelLayout;
    public TextView tellMeView;
    public TextView commentNumView;
    public MyCommentView commentView;
    public TextView postingView;

    /**
     * Set to "1" when a top-level CommentBean is replied to and "2" when a CommentChildBean is.
     */
    public String replyTarget = "";
    /**
     * List index of the comment last replied to. loadMoreComments turns it into a 20-per-page
     * request, and onCommentsLoaded swaps that one entry, or replaces the whole list when the
     * index is -1.
     */
    public int commentOffset = 0;
    /**
     * These are the targetType values sent with praise and comment requests: "5" for items whose
     * data status is 1, "6" for any other status.
     */
    public String sortTypeHot = "5";
    public String sortTypeNew = "6";
    /**
     * Flipped between SORT_ASC and SORT_DESC by toggleSortType and sent with every comment
     * request.
     */
    public String sortType = CommentConstants.SORT_DESC;
    /**
     * True after loadMoreComments, which makes onCommentsLoaded patch one comment in place instead
     * of appending a page; the scroll-to-load listener sets it back to false.
     */
    public boolean loadingMore = false;
    /**
     * Position in videoList of the video opened from the Intent, fixed on the first list load.
     */
    public int initialIndex = -1;
    /**
     * 1-based comment page number; a value of 1 makes onCommentsLoaded replace commentData rather
     * than extend it.
     */
    public int pageNum = 1;
    /**
     * Cleared by the first onVideosLoaded call, so the opening video is placed and played only
     * once.
     */
    public boolean firstLoad = true;
    /**
     * Tells onVideosLoaded to prepend the incoming page and shift currentIndex; it is set before
     * top loads and cleared before bottom loads.
     */
    public boolean insertAtTop = false;
    @Autowired
    public boolean openComment;

    @Autowired
    public String matchCode;

    @Autowired
    public String videoId;

    @Autowired
    public String videoSource;

    @Autowired
    public String type;

    /**
     * kwaiShare and weiboShare are set together just before downloadVideo and decide which branch
     * onDownloadComplete takes for the saved file.
     */
    public boolean kwaiShare = false;

    /**
     * Arrives as an Intent extra; a missing extra gives 0, which initView turns into 1.
     */
    @Autowired
    public int page;

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    /**
     * A new dialog is created from this builder on every show.
     */
    public AlertDialog.Builder loginDialogBuilder;
    public MyReplyVideoDialog replyDialog;

    public String targetType;
    public String targetId;

    public IKwaiOpenAPI kwaiApi;

    /**
     * The refresh layout from the last load-more callback, kept so hideLoadingDialog can end its
     * footer animation.
     */
    public RefreshLayout loadingDialog;

    /**
     * Count text taken from the video bean; the comment header shows this value, not the loaded
     * page's total.
     */
    public String commentCount;

    /**
     * Merged comment list shown in commentView; onCommentsLoaded decides whether each response
     * replaces, extends or patches it.
     */
    public CommentDataBean commentData;

    public VerticalViewPager viewPager;

    public LightVideoBean currentVideo;

    public VideoPlayer2Adapter adapter;

    /**
     * Backing list for the adapter. Its indexes equal pager positions, so any prepend must shift
     * currentIndex by the same amount.
     */
    public List<LightVideoBean> videoList = new ArrayList<>();

    public PreloadManager preloadManager;
    /**
     * A single player shared by all pages; playVideoAt detaches it and adds it to the selected
     * page's container.
     */
    public IjkVideoView videoView;
    public TikTokController tikTokController;
    public boolean weiboShare = false;

    /**
     * Created lazily on the first Weibo share and reused afterwards.
     */
    public WbShareHandler shareHandler;

    /**
     * Set by the most recent downloadVideo call; onDownloadComplete rebuilds the file path from
     * these two fields, not from the task.
     */
    public String saveDir;
    public String saveFileName;

    /**
     * sharing is set by the Kwai callback and consumed in onResume, which shows a toast based on
     * shareSuccess and then clears sharing.
     */
    public boolean sharing = false;
    public boolean shareSuccess = false;

    /**
     * The page the activity opened on; top loads are only attempted when it is above 1.
     */
    public int startPage = 0;
    /**
     * Last page requested at the bottom. page itself only counts down, for the pages prepended at
     * the top.
     */
    public int lastPage = 0;

    @Override
    public int getContentView() {
        return R.layout.me_activity_video_player2;
    }

    @Override
    public void initView() {
        // The defaults applied further down run after this call, so they only fill in extras that
        // were absent.
        Router.inject(this);
        // Registers this activity with Aria so download events reach onDownloadComplete,
        // onDownloadFail and onDownloadRunning.
        Aria.download(this).register();

        mPresenter = new VideoPlayer2Presenter(this);

        setStatusBarTransparent();

        viewPager = findViewById(R.id.vp2);
        returnLayout = findViewById(R.id.rl_return);
        drawerLayout = findViewById(R.id.bottom_drawer_layout);
        levelLayout = findViewById(R.id.rl_level);
        tellMeView = findViewById(R.id.tv_tell_me);
        commentView = findViewById(R.id.mycomment);
        postingView = findViewById(R.id.tv_posting);
        commentNumView = findViewById(R.id.tv_all_comment_num);

        //初始化抽屉部分
        drawerLayout.setDrawerView(levelLayout);
        commentView.setAsc(false);
        commentView.setFloor(false);
        commentView.setTime(true);
        commentView.setPraise(false);

        initKwaiApi();
        initViewPager();
        initReplyDialog();
        initLoginDialog();
        // Must follow initViewPager, which creates the adapter whose click setters this method
        // calls.
        initListeners();

        // Example: with no page extra the value is 0 and becomes 1. startPage and lastPage then
        // both start at 1, so no top loads happen and the first bottom load requests page 2.
        if (page == 0) {
            page = 1;
        }

        startPage = page;
        lastPage = page;

        // These defaults keep the equals calls in loadPlayDataNow and startLoadingFirstPage away
        // from null; videoSource "0" selects the author-based list.
        if (matchCode == null) {
            matchCode = "";
        }

        if (videoSource == null) {
            videoSource = "0";
        }

        if (type == null) {
            type = "1";
        }

        // Starts the load chain. onVideoDetailLoaded, fed with the detail, sets currentVideo and
        // only then requests the list.
        loadVideoDetail();
    }

    //评论翻到下一页
    public final void incrementPage() {
        pageNum++;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_return) {
            finish();
        } else if (id == R.id.rl_level) {
            drawerLayout.close();
        } else if (id == R.id.tv_tell_me || id == R.id.tv_posting) {
            // Login status is checked on every tap. Result code -1 or 30001 shows the login
            // prompt, 30002 shows the returned message, and any other code opens the reply dialog.
            presenterService.getLoginStatus(resultBean -> {
                switch (resultBean.getResultCode()) {
                    case -1:
                    case 30001:
                        if (loginDialogBuilder == null) initLoginDialog();
                        loginDialogBuilder.create().show();
                        break;
                    case 30002:
                        MyToastUtils.showError(resultBean.getMsg());
                        break;
                    default:
                        // Replies to the video itself, with an empty comment id and whatever
                        // targetType/targetId were last set. currentIndex must already point at a
                        // played video.
                        replyDialog.initData(videoList.get(currentIndex).getUser_data().getAvatar_url(), videoList.get(currentIndex).getUser_data().getVideo_desc(), "", targetType, targetId);
                        replyDialog.show(getSupportFragmentManager(), "");
                        break;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Released only when initViewPager has created the player; releasePlayer also stores the
        // current video's progress.
        if (null != videoView) {
            releasePlayer();
        }
        super.onDestroy();
    }

    /**
     * 评论抽屉打开时, 返回键先关闭抽屉
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (levelLayout.getVisibility() == View.VISIBLE) {
                drawerLayout.close();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (videoView != null) {
            videoView.resume();
        }

        // A share that the Kwai callback marked as in progress reports its outcome once here, and
        // then sharing is cleared.
        if (sharing) {
            if (shareSuccess) {
                MyToastUtils.showSuccess("分享成功");
            } else {
                MyToastUtils.showError("分享失败");
            }
            sharing = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 释放播放器
     */
    public final void releasePlayer() {
        // currentIndex stays -1 until the first playVideoAt, so no progress is recorded before any
        // video has played.
        if (currentIndex != -1) {
            // Keeps the larger of the current position and the stored progress, so stopping early
            // never lowers it. Example: stored 8000, released at 3000, stays 8000.
            videoList.get(currentIndex).setProgress(Math.max(videoView.getCurrentPosition(), videoList.get(currentIndex).getProgress()));
            LogUtils.d(
                    "release position:" + currentIndex + " id:" + videoList.get(currentIndex).getHighlight_id() + " time:" + videoView.getCurrentPosition()
            );
        }
        videoView.release();
    }

    /**
     * 隐藏loading动画
     */
    public final void hideLoadingDialog() {
        // loadingDialog is null until the first scroll-to-load, and only an active load-more is
        // finished.
        if (loadingDialog != null && loadingDialog.isLoading()) {
            loadingDialog.finishLoadMore();
        }
    }

    /**
     * 获取评论列表
     */
    public final void loadVideos() {
        // Requests comment page pageNum for the current target in sortType order; onCommentsLoaded
        // does the merging.
        mPresenter.loadComments(pageNum, targetType, targetId, sortType);
    }

    public final void loadVideoDetail() {
        mPresenter.loadLightVideoFirst(videoId, type);
    }

    public final void loadPlayDataNow() {
        // videoSource "1", "2" and "3" each pick a presenter list source. Anything else, including
        // the default "0", lists by the current video's author domain and matchCode, so
        // currentVideo must already be set. Every branch sends the field page.
        if (videoSource.equals("1")) {
            mPresenter.loadLightVideosPage(page);
        } else if (videoSource.equals("2")) {
            mPresenter.loadLightVideosDefault(page);
        } else if (videoSource.equals("3")) {
            mPresenter.loadLightVideosFeatured(page);
        } else {
            mPresenter.loadLightVideosBy(currentVideo.getUser_data().getDomain(), matchCode, page);
        }
    }

    public final void loadMoreComments() {
        loadingMore = true;
        // Refetches the 20-item page holding commentOffset. Example: offset 45 requests page 3 (45
        // / 20 + 1), and onCommentsLoaded then takes item 45 % 20 = 5 from it.
        mPresenter.loadComments(commentOffset / 20 + 1, targetType, targetId, sortType);
    }

    public final void initLoginDialog() {
        // Not cancelable, so the user must pick a button; the positive one opens the login screen
        // through presenterService.
        loginDialogBuilder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.library_dialog_title_no_login))
                .setCancelable(false)
                .setMessage(getString(R.string.library_dialog_desc_no_login))
                .setPositiveButton(getString(R.string.library_dialog_yes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenterService.startToLoginUI();
                    }
                }).setNegativeButton(getString(R.string.library_dialog_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
    }

    public final void initReplyDialog() {
        // The dialog comes from the router once and is reused for every reply.
        if (replyDialog == null)
            replyDialog = (MyReplyVideoDialog) Router.navigation("/library/view/dialog/replyVideo");
        replyDialog.setOnPublishListener(new OnPublishListener() {

            @Override
            public void onPublish() {
                if (!replyTarget.equals("0")) {
                    if (replyTarget.equals("1")) {

                    } else {

                    }
                }
                // After publishing, the replied comment's page is refetched so that single entry
                // is refreshed in place.
                loadMoreComments();
                replyDialog.clearContent();
                replyDialog.dismiss();
            }
        });
    }

    public final void initKwaiApi() {
        //初始化快手sdk
        kwaiApi = new KwaiOpenAPI(this);
        OpenSdkConfig mConfig = new OpenSdkConfig.Builder()
                //用户未安装目标app时跳转应用商店
                .setGoToMargetAppNotInstall(true)
                //用户的客户端版本不支持 OpenAPI 时跳转应用商店
                .setGoToMargetAppVersionNotSupport(true)
                .setSetNewTaskFlag(true)
                .setSetClearTaskFlag(true)
                .setShowDefaultLoading(false)
                .build();

        kwaiApi.setOpenSdkConfig(mConfig);

        //监听快手SDK的回调结果
        kwaiApi.addKwaiAPIEventListerer(new IKwaiAPIEventListener() {
            @Override
            public void onRespResult(@NonNull BaseResp baseResp) {
                LogUtils.d("");
                // A response with code 1 marks a share as started. A later response with code 100,
                // while sharing, counts as success and reports channel "2" for the playing video;
                // any other code counts as failure. onResume shows the result.
                if (baseResp != null) {
                    if (baseResp.errorCode == 1) {
                        sharing = true;
                    } else {
                        if (sharing) {
                            if (baseResp.errorCode == 100) {
                                shareSuccess = true;
                                shareVideoTo(videoList.get(currentIndex), "2");
                            } else {
                                shareSuccess = false;
                            }
                        }
                    }
                }
            }
        });
    }

    public final void initListeners() {
        // Taps on these views closer than 500 ms apart are dropped; the rest go to onClick.
        ClickUtils.applyGlobalDebouncing(new View[]{returnLayout, levelLayout, tellMeView, postingView}, 500L, this);

        //点赞
        adapter.setPraiseClick(new ItemClickListener<LightVideoBean>() {
            @Override
            public void onItemClick(int position, LightVideoBean data) {
                presenterService.getLoginStatus(resultBean -> {
                    switch (resultBean.getResultCode()) {
                        case -1:
                        case 30001:
                            if (loginDialogBuilder == null) initLoginDialog();
                            loginDialogBuilder.create().show();
                            return;
                        default:
                            // Data status 1 selects sortTypeHot ("5") as the target type and any
                            // other status selects sortTypeNew ("6"); the detail id is the target
                            // in both cases.
                            if (data.getData_status() == 1) {
                                targetType = sortTypeHot;
                            } else {
                                targetType = sortTypeNew;
                            }
                            targetId = data.getDetail_id();
                            presenterService.praise(targetType, targetId, "0", (ResultCallback<ResultBean>) resultBean1 -> {
                                if (resultBean1.getResultCode() == 0) {
                                    MyToastUtils.showSuccess("点赞成功");
                                    // Only attached pager children are searched, matched by the
                                    // position stored in each ViewHolder tag. If the liked page is
                                    // no longer attached, nothing is redrawn.
                                    int childCount = viewPager.getChildCount();
                                    for (int i = 0; i < childCount; i++) {
                                        View itemView = viewPager.getChildAt(i);
                                        VideoPlayer2Adapter.ViewHolder vh = (VideoPlayer2Adapter.ViewHolder) itemView.getTag();
                                        if (vh.position == position) {
                                            vh.praiseIcon.setImageResource(R.drawable.library_icon_praise_heart_red);
                                            // The shown count is the bean's likes plus one (for
                                            // example "12" shows 13); the bean itself is not
                                            // updated.
                                            vh.praiseCountView.setText((Integer.valueOf(data.getLikes()) + 1) + "");
                                            // Leaves the praise callback as soon as the matching
                                            // page has been updated.
                                            return;
                                        }
                                    }
                                } else {
                                    MyToastUtils.showError(resultBean1.getMsg());
                                }
                            });
                            break;
                    }
                });
            }
        });

        adapter.setOnCommentClick(new ItemClickListener<LightVideoBean>() {

            @Override
            public void onItemClick(int position, LightVideoBean data) {
                // The same tap opens the drawer, or closes it if it is already showing; in both
                // cases the first page of that video's comments is loaded.
                if (levelLayout.getVisibility() == View.VISIBLE) {
                    drawerLayout.close();
                } else {
                    drawerLayout.open();
                }
                // Resetting to 1 makes onCommentsLoaded replace any comments left from another
                // video.
                pageNum = 1;
                //请求评论数据
                if (data.getData_status() == 1) {
                    targetType = sortTypeHot;
                } else {
                    targetType = sortTypeNew;
                }
                targetId = data.getDetail_id();
                commentCount = data.getComments();
                loadVideos();
            }
        });

        //分享
        adapter.setOnShareClick(new ItemClickListener<LightVideoBean>() {

            @Override
            public void onItemClick(int position, LightVideoBean data) {

                // Each of the seven handlers below does one of three things: reports a share
                // channel through shareVideoTo, shares to Weibo, or downloads the video with flags
                // that steer onDownloadComplete.
                ShareVideoDialog.show(VideoPlayer2Activity.this, "2", data.getShare_data().getShare_url(),
                        data.getShare_data().getShare_title(),
                        data.getShare_data().getShare_text(),
                        data.getShare_data().getShare_image(), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareVideoTo(data, "4");
                                LogUtils.d();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareVideoTo(data, "4");
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareVideoTo(data, "3");
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareVideoTo(data, "5");
                                shareToWeibo(data);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareVideoTo(data, "1");
                                // kwaiShare is set and weiboShare cleared: after the download,
                                // onDownloadComplete builds a DouYin share request for the file.
                                kwaiShare = true;
                                weiboShare = false;
                                downloadVideo(data.getVideo_url());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both flags are cleared, so the download only saves the file and
                                // shows the saved toast.
                                kwaiShare = false;
                                weiboShare = false;
                                downloadVideo(data.getVideo_url());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // weiboShare is set, so onDownloadComplete passes the saved file's
                                // path to publishKwaiVideo.
                                kwaiShare = false;
                                weiboShare = true;
                                downloadVideo(data.getVideo_url());
                            }
                        });
            }
        });

        //评论列表加载更多评论
        commentView.setLoadMoreListener(refreshLayout -> {
            // Kept so hideLoadingDialog can finish this layout's load-more once the comments
            // arrive.
            loadingDialog = refreshLayout;
            incrementPage();
            // Cleared so the response is appended as a new page instead of patching one entry.
            loadingMore = false;
            loadVideos();
        });

        //切换排序
        commentView.setChangeSortListener(() -> {
            // toggleSortType resets pageNum to 1, so the reload replaces the list in the new
            // order.
            toggleSortType();
            loadVideos();
        });

        commentView.setOnReplyItemListener((item, index, replysPosition) -> {
            presenterService.getLoginStatus(resultBean -> {
                switch (resultBean.getResultCode()) {
                    case -1:
                    case 30001:
                        if (loginDialogBuilder == null) initLoginDialog();
                        loginDialogBuilder.create().show();
                        break;
                    case 30002:
                        MyToastUtils.showError(resultBean.getMsg());
                        break;
                    default:
                        // Remembered so that, after publishing, loadMoreComments can refresh just
                        // this comment.
                        commentOffset = index;
                        if (item instanceof CommentBean) {
                            CommentBean bean = (CommentBean) item;
                            replyTarget = "1";
                            replyDialog.initData(bean.getUser_data().getAvatar_url(), bean.getContent(), bean.getComment_id(), targetType, targetId);
                            // DialogFragment.show throws if the fragment is already added, so a
                            // leftover instance is removed first.
                            if (replyDialog.isAdded()) {
                                getSupportFragmentManager().beginTransaction().remove(replyDialog).commit();
                            }
                            replyDialog.show(getSupportFragmentManager(), "");
                        } else {
                            CommentChildBean bean = (CommentChildBean) item;
                            replyTarget = "2";
                            replyDialog.initData(bean.getUser_data().getAvatar_url(), bean.getContent(), bean.getComment_id(), targetType, targetId);
                            replyDialog.show(getSupportFragmentManager(), "");
                        }
                        break;
                }
            });
        });
    }

    // 初始化 viewPager
    public final void initViewPager() {
        // Keeps four pages attached on each side, which widens the set of children that
        // playVideoAt and the praise update can find.
        viewPager.setOffscreenPageLimit(4);
        adapter = new VideoPlayer2Adapter(this);
        viewPager.setAdapter(adapter);

        //滑动不越界
        // 顶部或者底部时, 此时已经不物理滑动, 但仍然存在一定的越界滑动的效果
        // 采用OVER_SCROLL_NEVER后就没有这种效果,
        // OVER_SCROLL_ALWAYS这种是有效果的
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // startItem is the item shown when the drag began; reverseScroll records whether the
            // drag heads toward lower positions and is passed to the preload manager.
            public int startItem;
            public boolean reverseScroll;

            /**
             * 当前控件的滑动状态
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    startItem = viewPager.getCurrentItem();
                }
                // Preloading around currentIndex runs only while the pager is idle; it pauses
                // during drags and settling.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    preloadManager.resumePreload(currentIndex, reverseScroll);
                } else {
                    preloadManager.pausePreload(currentIndex, reverseScroll);
                }
            }

            /**
             * 当前控件的滑动position
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // When scrolling forward, position stays equal to startItem, so the flag keeps its
                // last value; a position below startItem means a drag toward earlier items.
                if (position == startItem) {
                    return;
                }
                reverseScroll = position < startItem;
            }

            /**
             * 选中页面后播放对应视频, 到两端时加载相邻页
             */
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips reselecting the playing item. Example: after a top insertion, currentIndex
                // 0 with 10 items prepended becomes 10, and setCurrentItem(10) lands here without
                // restarting playback.
                if (position == currentIndex) {
                    return;
                }

                // Deferred with post so it runs after the current message, once the pager has
                // handled the new selection.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        playVideoAt(position);
                    }
                });

                // Bottom load: lastPage advances and is sent while page is briefly swapped, then
                // page is restored so top loads keep counting down from their own value. Example:
                // page 2 and lastPage 3 request page 4, and page stays 2.
                if (position == videoList.size() - 1) {
                    //底部加载
                    int topPage = page;
                    page = ++lastPage;
                    insertAtTop = false;
                    loadPlayDataNow();
                    page = topPage;
                }

                // Top load happens only when the activity opened beyond page 1 and page has not
                // yet reached 1; each step prepends one page.
                if (position == 0 && startPage > 1) {
                    //顶部加载
                    if (page > 1) {
                        page--;
                        insertAtTop = true;
                        loadPlayDataNow();
                    }
                }
            }
        });

        videoView = new IjkVideoView(this);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());

        tikTokController = new TikTokController(this);
        videoView.setLooping(true);

        // A control view with a bottom progress bar, attached to the shared controller.
        VodControlView tikTokView = new VodControlView(this);
        tikTokView.showBottomProgress(true);
        tikTokController.addControlComponent(tikTokView);
        videoView.setVideoController(tikTokController);
        preloadManager = PreloadManager.getInstance(this);

        videoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                LogUtils.d(
                        "playState : " + playState + "  " + " 缓冲进度 ： " + videoView.getBufferedPercentage() + " 播放进度 ： " + videoView.getCurrentPosition() + " 总时长 ：" + videoView.getDuration()
                );
                // When the play state is 6 and more than 90 percent is buffered, the playing
                // item's progress is set to the full duration.
                if (playState == 6) {
                    if (videoView.getBufferedPercentage() > 90) {
                        videoList.get(currentIndex).setProgress(videoView.getDuration());
                    }
                }
            }
        });
    }

    public final void startLoadingFirstPage() {
        // Opens comments for the video from the Intent: type "1" selects sortTypeHot, anything
        // else selects sortTypeNew, and videoId is the target.
        if (levelLayout.getVisibility() == View.VISIBLE) {
            drawerLayout.close();
        } else {
            drawerLayout.open();
        }
        pageNum = 1;
        if (type.equals("1")) {
            targetType = sortTypeHot;
        } else {
            targetType = sortTypeNew;
        }
        targetId = videoId;
        loadVideos();
    }

    //切换评论排序
    public final void toggleSortType() {
        // Goes back to the first page so the reordered list replaces the old one.
        pageNum = 1;
        if (sortType.equals(CommentConstants.SORT_ASC)) {
            sortType = CommentConstants.SORT_DESC;
        } else {
            sortType = CommentConstants.SORT_ASC;
        }
    }

    /**
     * 播放指定位置视频
     */
    public final void playVideoAt(int position) {

        // Searches the attached children for the holder at position; if none is attached, nothing
        // plays and currentIndex keeps its old value.
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = viewPager.getChildAt(i);
            VideoPlayer2Adapter.ViewHolder vh = (VideoPlayer2Adapter.ViewHolder) itemView.getTag();
            if (vh.position != position) {
                continue;
            }

            // Releasing first stores progress under the previous currentIndex, which is only
            // updated after start.
            releasePlayer();

            // The single player view must leave its previous page before it joins this one.
            VideoUtils.removeViewFormParent(videoView);
            String videoUrl = videoList.get(position).getVideo_url();
            // preloadManager maps the source URL to the URL that is actually played.
            String playUrl = preloadManager.getPlayUrl(videoUrl);
            L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
            videoView.setUrl(playUrl);

            tikTokController.addControlComponent(vh.tikTokView, true);
            // Index 0 places the video beneath the holder's other views in the container.
            vh.container.addView(videoView, 0);
            // Default background; the map key below can override it, and a null or unknown key
            // keeps this one.
            videoView.setPlayerBackground(R.drawable.library_map_blur_de_dust2);

            LightVideoBean bean = videoList.get(position);
            if (bean.getMap() != null) {
                if (bean.getMap().equals("de_cache")) {
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_cache);
                } else if (bean.getMap().equals("de_dust2")) {
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_dust2);
                } else if (bean.getMap().equals("de_inferno")) {
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_inferno);
                } else if (bean.getMap().equals("de_mirage")) {
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_mirage);
                } else if (bean.getMap().equals("de_nuke")) {
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_nuke);
                } else if (bean.getMap().equals("de_overpass")) {
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_overpass);
                } else if (bean.getMap().equals("de_train")) {
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_train);
                } else if (bean.getMap().equals("de_vertigo")) {
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_vertigo);
                } else if (bean.getMap().equals("de_cbble")) {
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_cbble);
                }
            }

            videoView.start();
            // Every later release and progress update refers to this position.
            currentIndex = position;
            break;
        }
    }

    public final void shareToWeibo(LightVideoBean data) {
        // The share handler is created and registered once, then reused.
        if (null == shareHandler) {
            //初始化微博的分享SDK
            shareHandler = new WbShareHandler(this);
            shareHandler.registerApp();
        }

        //微博分享网页
        new Thread() {

            @Override
            public void run() {
                try {
                    // Runs on a worker thread because Glide's submit().get() blocks and cannot be
                    // called on the main thread.
                    RequestBuilder<Bitmap> bitmapRequest = Glide.with(VideoPlayer2Activity.this).asBitmap();
                    bitmapRequest.load(data.getShare_data().getShare_image());
                    // Loads the share image at a 100 by 100 target size for the thumbnail.
                    Bitmap bitmap = bitmapRequest.submit(100, 100).get();
                    Bitmap thumbBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());

                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                    WebpageObject webpageObject = new WebpageObject();
                    webpageObject.identify = Utility.generateGUID();
                    webpageObject.title = data.getShare_data().getShare_title();
                    webpageObject.description = data.getShare_data().getShare_text();
                    webpageObject.setThumbImage(thumbBmp);

                    webpageObject.actionUrl = MyStringUtils.spendHttp(data.getShare_data().getShare_url());
                    webpageObject.defaultText = data.getShare_data().getShare_title();
                    weiboMessage.mediaObject = webpageObject;
                    shareHandler.shareMessage(weiboMessage, false);
                } catch (Exception e) {
                    // Any load or share failure is only printed; no message reaches the user.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //下载完成回调
    public void onDownloadComplete(DownloadTask task) {
        // 最后 发一下广播，这样手机里面的图库就会显示有图片啦
        Uri localUri = Uri.fromFile(new File(saveDir, saveFileName));
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
        getApplicationContext().sendBroadcast(localIntent);

        task.getFilePath();

        // Branches on the flags set by the share handlers. kwaiShare sends the file to a DouYin
        // share with two hashtags, weiboShare hands the path to publishKwaiVideo, and neither just
        // confirms the save.
        if (kwaiShare) {
            DouYinOpenApi shareApi = DouYinOpenApiFactory.create(this);
            Share.Request request = new Share.Request();

            ArrayList<String> paths = new ArrayList<>();
            // The path is rebuilt from saveDir and saveFileName of the latest downloadVideo call.
            paths.add(saveDir + "/" + saveFileName);
            VideoObject videoObject = new VideoObject();
            videoObject.mVideoPaths = paths;
            MediaContent mediaContent = new MediaContent();
            mediaContent.mMediaObject = videoObject;

            request.mMediaContent = mediaContent;

            ArrayList<String> tag = new ArrayList<>();
            tag.add("玩转Acme GO圈");
            tag.add("CSGO");
            request.mHashTagList = tag;

            request.mCallerLocalEntry = "ss";

            shareApi.share(request);
        } else if (weiboShare) {
            publishKwaiVideo(saveDir + "/" + saveFileName);
        } else {
            MyToastUtils.showSuccess("保存成功");
        }
    }

    public void onDownloadRunning(DownloadTask task) {
        LogUtils.d("");
    }

    public void onDownloadFail(DownloadTask task, Exception e) {
        // Any failed download shows the save-failed toast, whatever share flag was set.
        MyToastUtils.showError("保存失败");
    }

    /**
     * 上报分享
     */
    public final void shareVideoTo(LightVideoBean data, String channel) {
        // Items with data status 1 report type "11" with the highlight id; others report type "12"
        // with the detail id. channel says where the item was shared.
        if (data.getData_status() == 1) {
            presenterService.share("11", data.getHighlight_id(), channel);
        } else {
            presenterService.share("12", data.getDetail_id(), channel);
        }
    }

    public void onVideosLoaded(List<LightVideoBean> list) {
        // No videos: only on the first load does the opening video become the whole list and play;
        // later empty pages just rebind the adapter.
        if (list == null || list.isEmpty()) {
            //如果数据不存在,就初始化第一个视频
            if (firstLoad) {
                firstLoad = false;
                //第0个视频
                initialIndex = 0;
                videoList.add(currentVideo);
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        playVideoAt(initialIndex);
                        // If the activity opened past page 1, the page before it is requested for
                        // insertion above.
                        if (page != 1) {
                            page--;
                            insertAtTop = true;
                            loadPlayDataNow();
                        }
                    }
                });
            }
            adapter.setLightVideoBeans(videoList);
            adapter.notifyDataSetChanged();
        } else {
            List<LightVideoBean> newList = new ArrayList<>();
            for (LightVideoBean item : list) {
                // Items with data status 3 are dropped before any index is computed.
                if (item.getData_status() != 3) {
                    newList.add(item);
                }
            }
            if (firstLoad) {
                //判断数据中是否存在首个视频
                if (newList.contains(currentVideo)) {
                    initialIndex = newList.indexOf(currentVideo);
                } else {
                    //如果不存在,就加入首个视频
                    initialIndex = 0;
                    videoList.add(currentVideo);
                }
            }
            // Prepending shifts every position, so currentIndex moves by the inserted count before
            // the pager is moved to it.
            if (insertAtTop) {
                currentIndex += newList.size();
                videoList.addAll(0, newList);
                adapter.setLightVideoBeans(videoList);
                adapter.notifyDataSetChanged();
                viewPager.setCurrentItem(currentIndex, false);
            } else {
                videoList.addAll(newList);
                adapter.setLightVideoBeans(videoList);
                adapter.notifyDataSetChanged();
            }

            //第一次加载数据,播放首个视频
            if (firstLoad) {
                firstLoad = false;

                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        // Index 0 is already the pager's item, so setCurrentItem would not fire
                        // onPageSelected; the video is played directly. Any other index moves the
                        // pager, and onPageSelected plays it.
                        if (initialIndex == 0) {
                            playVideoAt(initialIndex);
                            if (page != 1) {
                                page--;
                                insertAtTop = true;
                                loadPlayDataNow();
                            }
                        } else {
                            viewPager.setCurrentItem(initialIndex, false);
                        }
                    }
                });
            }
        }
        // openComment is consumed once, after the first list response.
        if (openComment) {
            openComment = false;
            startLoadingFirstPage();
        }
    }

    public void onCommentsLoaded(CommentDataBean data) {
        hideLoadingDialog();
        // A first response, or pageNum 1, replaces the list; later responses update the total and
        // then patch or append.
        if (commentData == null || pageNum == 1) {
            commentData = data;
        } else {
            commentData.setTotal(data.getTotal());
            if (loadingMore) {
                // commentOffset -1 replaces the list. Otherwise the entry at commentOffset is
                // swapped for item commentOffset % 20 of the refetched page; for example, offset
                // 25 takes item 5.
                if (commentOffset == -1) {
                    commentData = data;
                } else {
                    commentData.getList().remove(commentOffset);
                    if (data.getList() != null) {
                        commentData.getList().add(commentOffset, data.getList().get(commentOffset % 20));
                    }
                }
            } else {
                // A normal next page is appended; a null list adds nothing.
                if (data.getList() != null) {
                    commentData.getList().addAll(data.getList());
                }
            }
        }
        // The header uses commentCount from the video bean, not the response's total.
        commentNumView.setText(commentCount + " 条评论");
        commentView.setAllNum(commentCount);
        commentView.setAllCommentData(commentData);
    }

    public void onVideoDetailLoaded(LightVideoBean bean) {
        // currentVideo must be set before loadPlayDataNow, because its default branch and
        // onVideosLoaded both read it.
        currentVideo = bean;
        commentCount = bean.getComments();
        loadPlayDataNow();
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public final void downloadVideo(String url) {
        // Saves under DCIM/Camera on external storage with a time-stamp name; both fields are
        // overwritten on every call.
        saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
        String date = TimeUtils.getNowString();
        saveFileName = date + ".mp4";
        // Aria creates and starts the task; its events come back through the listener registered
        // in initView.
        Aria.download(this)
                .load(url.trim())
                .setFilePath(saveDir + "/" + saveFileName)
                .create();

        MyToastUtils.showError("正在保存到本地...");
    }

    //发布单个视频 (快手)
    public void publishKwaiVideo(String mCover) {
        // 第1步 构造通信实体的Request
        SingleVideoPublish.Req req = new SingleVideoPublish.Req();

        // 第2步 设置必要字段
        req.sessionId = kwaiApi.getOpenAPISessionId();

        //transaction是请求的唯一标识，用来回调时判断对应请求。
        req.transaction = "SingleVideoPublish";

        //平台分发列表，设置多个后，弹出多平台分发面板
        req.setPlatformArray(new String[]{"kwai_app", "nebula_app"});

        // 第3步 设置mediainfo
        req.mediaInfo = new PostShareMediaInfo();

        //本地视频路径
        ArrayList<String> mulist = new ArrayList<>();
        // The same path serves as both the video asset and the cover.
        mulist.add(mCover);
        req.mediaInfo.mMultiMediaAssets = mulist;

        //封面图路径
        req.mCover = mCover;

        //分发视频Tag
        req.mediaInfo.mTag = "CSGOAcme平台";
        req.mediaInfo.mDisableFallback = false;
        req.mediaInfo.mExtraInfo = "2";
        kwaiApi.sendReq(req, this);
    }
}
