/*
 * Shows one video content item with a video tab and a comment tab, and a bottom bar for replying,
 * sharing and liking. initView fills the routed fields, registers with RxBus, creates the
 * presenter, shows the loading state and asks the presenter to load the detail by alias; the
 * presenter answers with showContent or onError. The first non-null showContent loads the video
 * URL into the web view, picks the community id and type and builds both tab fragments; later
 * loads only refresh counts and the comment tab title. Reloads come from a published reply, the
 * error UI's refresh button and the RxBus tag "1002". The bottom-bar handlers read contentDetail,
 * so they expect a successful load to have finished first.
 */
package com.ixvolio.hospot.module.videoDetail;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.hospotBean.HospotContentDetailBean;
import com.ixvolio.commonlibrary.constant.CommunityType;
import com.ixvolio.commonlibrary.listener.OnPublishListener;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.view.MyReplyBottomView;
import com.ixvolio.commonlibrary.view.MyReplyDialog;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.ShareDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.commonlibrary.view.webview.MySimpleShowWebview;
import com.ixvolio.hospot.R;
import com.ixvolio.hospot.module.detail.ShareListener;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.hospot.module.videoDetail.tab.comment.CommentTabFragment;
import com.ixvolio.hospot.module.videoDetail.tab.video.VideoTabFragment;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/video/detail")
public class VideoDetailActivity extends BaseMvpActivity<VideoDetailPresenter> implements BaseView, View.OnClickListener {
    public MySimpleShowWebview webView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MyReplyBottomView replyBottomView;//底部回复栏
    public ImageView returnIcon;

    public MyErrorUI errorUi;
    public LinearLayout dataLayout;

    /**
     * Index 0 is the video tab and index 1 the comment tab; showContent's title update and every
     * setCurrentItem(1) rely on this order.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public MyFragmentPagerAdapter pagerAdapter;

    /**
     * Replaced on every successful non-null load; share, like, reply and increasePraiseNum all
     * read it.
     */
    public HospotContentDetailBean contentDetail;
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public CommentTabFragment commentFragment;//评论fragment
    public MyReplyDialog replyDialog;//回复弹窗
    public AlertDialog.Builder loginDialogBuilder;

    public WbShareHandler shareHandler;

    /**
     * Stay empty until the first showContent, which sets them once from the session id or content
     * id; they go to both fragments and to the reply dialog.
     */
    public String communityId = "";
    public String communityType = "";
    @Autowired
    public String alias;
    @Autowired
    public boolean openComment;//是否默认打开评论页面

    @Override
    public int getContentView() {
        return R.layout.hospot_activity_video_detail;
    }

    /**
     * The error UI also hosts the loading indicator, so the data layout is hidden while it spins.
     */
    @Override
    public void showLoading() {
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    @Override
    public void hideLoading() {
        errorUi.hideLoading();
    }

    @Override
    public void initView() {
        // Must run before loadDetail below, because alias and presenterService are only set by
        // this injection.
        Router.inject(this);
        // Needed for receiveRxbus1002 to receive events; onDestroy unregisters it.
        RxBus.get().register(this);
        mPresenter = new VideoDetailPresenter(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        webView = findViewById(R.id.webView);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        replyBottomView = findViewById(R.id.myReplyBottomView);
        returnIcon = findViewById(R.id.iv_return);
        dataLayout = findViewById(R.id.ll_data);
        errorUi = findViewById(R.id.error_ui);

        webView.bindActivity(this);

        // The reply dialog must exist before the listeners, since the tell-me handler calls into
        // it.
        initReplyDialog();
        initListeners();

        showLoading();
        mPresenter.loadDetail(alias);
    }


    /**
     * Built lazily on the first not-logged-in result and then reused; the positive button opens
     * the login screen through presenterService, the negative one only dismisses.
     */
    public final void createLoginDialog() {
        loginDialogBuilder = new AlertDialog.Builder(this).setTitle(getString(R.string.library_dialog_title_no_login))
                .setCancelable(false)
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

    /**
     * After a publish, the comment list is refreshed and the detail reloaded so the comment count
     * and tab title update. commentFragment is only set in showContent, but the dialog is only
     * shown after a load, so it exists by then.
     */
    public final void initReplyDialog() {
        if (replyDialog == null) {
            replyDialog = (MyReplyDialog) Router.navigation("/library/view/dialog/reply");
            replyDialog.setPhotoImage(false);
        }
        replyDialog.setOnPublishListener(new OnPublishListener() {
            @Override
            public void onPublish() {
                commentFragment.refreshComments();
                mPresenter.loadDetail(alias);

                replyDialog.clearContent();
                replyDialog.dismiss();
            }
        });
    }

    public final void initListeners() {
        // Repeated taps on the return icon within 500 ms count as one, and the click goes to
        // onClick.
        ClickUtils.applyGlobalDebouncing(new View[]{returnIcon}, 500L, this);

        // Switches to the comment tab first, then checks login. Codes -1 and 30001 show the login
        // dialog, 30002 shows the server message, and any other code opens the reply dialog. The
        // isFinishing checks stop a dialog from being shown on a closing activity.
        replyBottomView.setOnClickOfTellMe(v -> {
            viewPager.setCurrentItem(1);
            presenterService.getLoginStatus((ResultCallback<ResultBean>) result -> {
                switch (result.getResultCode()) {
                    case -1:
                    case 30001:
                        if (isFinishing()) {
                            return;
                        }
                        if (!isFinishing() && loginDialogBuilder == null) createLoginDialog();
                        loginDialogBuilder.create().show();
                        break;
                    case 30002:
                        MyToastUtils.showError(result.getMsg());
                        break;
                    default:
                        if (isFinishing()) {
                            return;
                        }
                        // A missing user record gives an empty avatar URL instead of dereferencing
                        // null.
                        replyDialog.initData(contentDetail.getUser_data() == null ? "" : contentDetail.getUser_data().getAvatar_url(), contentDetail.getTitle()
                                , "", communityType, communityId);

                        replyDialog.show(getSupportFragmentManager(), "");
                        break;
                }
            });
        });
        replyBottomView.setOnClickOfComment(v -> viewPager.setCurrentItem(1));
        // Every share field comes from contentDetail's share data, so this needs a loaded detail.
        replyBottomView.setOnClickOfShare(v -> {

            ShareDialog.show(this, "0", contentDetail.getShare_data().getShare_url(), contentDetail.getShare_data().getShare_title()
                    , contentDetail.getShare_data().getShare_text(), contentDetail.getShare_data().getShare_image(), null
                    , new ShareListener(this));

        });
        replyBottomView.setShowPraise(true);
        // Same login branching as the reply button, but the default branch sends a like for the
        // current content id.
        replyBottomView.setOnClickOfPraise(v -> {
            presenterService.getLoginStatus((ResultCallback<ResultBean>) result -> {
                switch (result.getResultCode()) {
                    case -1:
                    case 30001:
                        if (loginDialogBuilder == null) createLoginDialog();
                        loginDialogBuilder.create().show();
                        break;
                    case 30002:
                        MyToastUtils.showError(result.getMsg());
                        break;
                    default:
                        mPresenter.likeContent(contentDetail.getContent_id());
                        break;

                }

            });


        });
        // Retry from the error or empty state shows loading again and repeats the same request.
        errorUi.setOnRefreshClick(v -> {
            showLoading();
            mPresenter.loadDetail(alias);
        });
    }

    /**
     * The web view is nulled after being destroyed, so the null checks in the later lifecycle
     * callbacks skip it.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * The web view gets the activity's pause, resume and stop events; the null check covers calls
     * after onDestroy cleared it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            webView.onStop();
        }
    }

    /**
     * e may be null, because the presenter also calls this for an unsuccessful response.
     */
    @Override
    public void onError(Throwable e) {
        //显示失败ui
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }

    /**
     * A null result shows the empty state and leaves earlier content and fragments as they were.
     */
    public void showContent(HospotContentDetailBean data) {
        if (data == null) {

            dataLayout.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showEmpty();
        } else {
            dataLayout.setVisibility(View.VISIBLE);
            errorUi.setVisibility(View.GONE);
            this.contentDetail = data;
            replyBottomView.setCommentNum(contentDetail.getComments());
            replyBottomView.setPraiseNum(contentDetail.getLikes(), contentDetail.getIs_likes());

            // An empty fragment list marks the first successful load; later loads skip to the
            // title update.
            if (fragments.isEmpty()) {

                webView.loadUrl(extractUrl(contentDetail.getVideo()));

                //赋值社区属性
                if (contentDetail.getSession_id() == null || contentDetail.getSession_id().isEmpty() || contentDetail.getSession_id().equals("0")) {
                    communityId = contentDetail.getContent_id();
                    communityType = CommunityType.CONTENT;
                } else {
                    communityId = contentDetail.getSession_id();
                    communityType = CommunityType.SESSION;
                }
                //填充
                Bundle bundle = new Bundle();
                bundle.putString("alias", alias);
                bundle.putString("id", contentDetail.getContent_id());
                bundle.putString("communityType", communityType);
                bundle.putString("communityId", communityId);
                bundle.putString("commentAllNum", contentDetail.getComments());

                Fragment vifragment = new VideoTabFragment();
                vifragment.setArguments(bundle);

                ((List) fragments).add(vifragment);
                commentFragment = new CommentTabFragment();
                commentFragment.setArguments(bundle);
                fragments.add(commentFragment);


                titles.add("视频");
                titles.add("评论(" + contentDetail.getComments() + ")");

                pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, titles);

                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
            } else {
                //更新评论数
                titles.remove(1);
                titles.add("评论(" + contentDetail.getComments() + ")");
                pagerAdapter.setTitles(titles);
                pagerAdapter.notifyDataSetChanged();
            }
        }

        // Runs after every load, reloads included, and even when data was null, so the comment tab
        // is selected again each time.
        if (openComment) {
            viewPager.setCurrentItem(1);
        }

    }

    /**
     * Adds one to the like count from the last load and marks it as liked, e.g. "7" becomes "8".
     * contentDetail is not updated, so a second call shows the same number until a reload. A likes
     * value that is not a number makes Integer.valueOf throw NumberFormatException.
     */
    public void increasePraiseNum() {
        int temp = Integer.valueOf(contentDetail.getLikes()) + 1;
        replyBottomView.setPraiseNum(String.valueOf(temp), 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        }
    }

    public final String extractUrl(String source) {
        String mt = "";
        String ms[] = source.split("\"");
        for (int i = 0; i < ms.length; i++) {
            if (ms[i].contains("http")) {
                mt = ms[i];
            }
        }
        return mt;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检查屏幕方向
        switch (newConfig.orientation) {
            // 横屏
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // 添加全屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            // 竖屏
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Any event under tag "1002" reloads the detail on the main thread; the event object is
     * ignored.
     */
    @Subscribe(tags = {@Tag(value = "1002")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1002(Object event) {
        mPresenter.loadDetail(alias);
    }

    /**
     * 分享到微博
     */
    public final void shareToWeibo() {
        // The share handler is created and registered only once and reused on later shares.
        if (shareHandler == null) {
            shareHandler = new WbShareHandler(this);
            shareHandler.registerApp();
        }
        // Glide's submit().get() blocks until the image is loaded, so this work runs on its own
        // thread instead of the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    RequestBuilder<Bitmap> request = Glide.with(VideoDetailActivity.this).asBitmap();
                    request.load(contentDetail.getShare_data().getShare_image());
                    // The share image is requested at a 100 by 100 target size and then copied
                    // into dest for the thumbnail.
                    Bitmap src = (request.submit(100, 100).get());

                    Bitmap dest = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight());

                    WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
                    WebpageObject mediaObject = new WebpageObject();
                    mediaObject.identify = Utility.generateGUID();
                    mediaObject.title = contentDetail.getShare_data().getShare_title();
                    mediaObject.description = contentDetail.getShare_data().getShare_text();

                    mediaObject.setThumbImage(dest);
                    mediaObject.actionUrl = MyStringUtils.spendHttp(contentDetail.getShare_data().getShare_url());
                    mediaObject.defaultText = contentDetail.getShare_data().getShare_text();
                    weiboMultiMessage.mediaObject = mediaObject;
                    shareHandler.shareMessage(weiboMultiMessage, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

}
