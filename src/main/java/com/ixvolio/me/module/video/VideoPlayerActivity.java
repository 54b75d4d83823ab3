/*
 * Shows a vertical feed of highlight videos with a comment drawer, praise, replies and
 * save-then-share. initView injects the intent extras, builds the pager and one shared
 * IjkVideoView, wires the listeners and requests the first page of videos. The presenter answers
 * through onVideosLoaded and onCommentsLoaded. Selecting a page moves the shared player into that
 * page's holder, and reaching either end of the list loads the next or previous page. Comment
 * state (ownerId, commentPage, sortOrder, the refresh flag) lives in fields that listeners set
 * before calling loadComments.
 */
package com.ixvolio.me.module.video;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvolio.commonlibrary.constants.CommentConstants;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.listener.OnPublishListener;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import app.shared.me.contract.video.VideoPlayerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.util.L;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentChildBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.commonlibrary.view.MyCommentView;
import com.ixvolio.commonlibrary.view.MyReplyVideoDialog;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.videoplayer.controller.TikTokController;
import com.ixvolio.commonlibrary.view.videoplayer.render.TikTokRenderViewFactory;
import com.ixvolio.commonlibrary.view.videoplayer.utils.VideoUtils;
import com.ixvolio.commonlibrary.view.videoplayer.utils.cache.PreloadManager;
import com.ixvolio.commonlibrary.view.videoplayer.videoview.IjkVideoView;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.VideoPlayerAdapter;
import com.ixvolio.me.view.BottomDrawerLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayerActivity extends BaseMvpActivity<VideoPlayerPresenter> implements View.OnClickListener, VideoPlayerView {
    /**
     * Filled by Router.inject in initView; login checks, praise and the login screen all go
     * through it, so none of them may run before initView.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public ViewPager2 viewPager;
    public BottomDrawerLayout drawerLayout;
    public RelativeLayout returnLayout;
    public RelativeLayout levelLayout;
    public TextView tellMeView;
    public MyCommentView commentView;
    public TextView postingView;
    public TextView allCommentNumView;
    public RecyclerView recyclerView;
    public AlertDialog.Builder loginDialogBuilder;
    /**
     * Passed unchanged to comment loads, praise and top-level replies, while sortValueB goes to
     * replies aimed at an existing comment.
     */
    public String sortValueA = "5";
    public String sortValueB = "6";
    public String sortOrder = CommentConstants.SORT_DESC;

    /**
     * Master list of loaded videos in display order; the adapter receives a fresh copy after each
     * load, so index i here is pager item i.
     */
    public List<LightVideoBean> videoList = new ArrayList<>();
    public VideoPlayerAdapter adapter;
    /**
     * Index of the playing video, set only when playVideoAt finds a matching holder;
     * onPageSelected ignores a selection equal to it, and a prepend shifts it.
     */
    public int currentPosition;

    /**
     * isRefreshing marks the next comment response as a refresh; isPrepending tells onVideosLoaded
     * whether incoming videos go before or after the list.
     */
    public boolean isRefreshing = false;
    public boolean isFirstLoad = true;
    public boolean isPrepending = false;
    public String ownerId;
    /**
     * page, position, matchCode and domain come from the intent; page is then reused as the page
     * number of each video request.
     */
    @Autowired
    public int page;
    @Autowired
    public int position;
    @Autowired
    public String matchCode;
    @Autowired
    public String domain;
    public CommentDataBean commentData;
    public RefreshLayout loadMoreLoader;
    public MyReplyVideoDialog replyDialog;
    public String replyType = "";
    /**
     * Row index of the comment being replied to; -1, as set by refreshComments, makes
     * onCommentsLoaded replace the whole list.
     */
    public int commentIndex = 0;
    private int commentPage = 1;
    /**
     * Lowest and highest video pages now in videoList, both set to the starting page on first load
     * and moved by one at either end.
     */
    private int firstLoadedPage;
    private int lastLoadedPage;

    public PreloadManager preloadManager;
    public IjkVideoView videoView;
    public TikTokController controller;
    /**
     * Name the downloaded file that onDownloadComplete scans and, when shouldShareAfterSave is
     * set, passes to the share request.
     */
    public String saveDir;
    public String fileName;
    public boolean shouldShareAfterSave = false;

    @Override
    public int getContentView() {
        return R.layout.me_activity_video_player;
    }

    @Override
    public void initView() {
        // Must come first, since it fills presenterService and the intent fields that
        // loadVideoList reads at the end of this method.
        Router.inject(this);
        // Registers this activity with Aria so download events reach onDownloadComplete,
        // onDownloadFail and onDownloadRunning through the listener proxy.
        Aria.download(this).register();
        mPresenter = new VideoPlayerPresenter(this);
        setStatusBarTransparent();
        viewPager = findViewById(R.id.vp2);
        returnLayout = findViewById(R.id.rl_return);
        drawerLayout = findViewById(R.id.bottom_drawer_layout);
        levelLayout = findViewById(R.id.rl_level);
        tellMeView = findViewById(R.id.tv_tell_me);
        commentView = findViewById(R.id.mycomment);
        postingView = findViewById(R.id.tv_posting);
        allCommentNumView = findViewById(R.id.tv_all_comment_num);
        drawerLayout.setDrawerView(levelLayout);
        commentView.setAsc(false);
        commentView.setFloor(false);
        commentView.setTime(true);
        commentView.setPraise(false);

        // Order matters: initViewPager creates the adapter that bindListeners attaches to, and the
        // reply dialog must exist before any click can show it.
        initViewPager();
        initReplyDialog();
        createLoginDialog();
        bindListeners();
        loadVideoList();
    }


    /**
     * Kept as a builder, so each not-logged-in case calls create().show() for a new dialog that
     * back or an outside tap cannot dismiss.
     */
    public final void createLoginDialog() {
        loginDialogBuilder = new AlertDialog.Builder(VideoPlayerActivity.this).setTitle(getString(R.string.library_dialog_title_no_login))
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
    public void onClick(View v) {
        if (v.getId() == R.id.rl_return) {
            finish();
        } else if (v.getId() == R.id.rl_level) {
            drawerLayout.close();
        } else if (v.getId() == R.id.tv_tell_me || v.getId() == R.id.tv_posting) {
            presenterService.getLoginStatus(resultBean -> {
                int resultCode = resultBean.getResultCode();
                // -1 and 30001 mean the user is not logged in
                if (resultCode != -1 && resultCode != 30001) {
                    // A code of 30002 shows the response message instead of the dialog; any other
                    // code outside the not-logged-in pair opens it.
                    if (resultCode != 30002) {
                        replyDialog.initData(videoList.get(currentPosition).getUser_data().getAvatar_url(), videoList.get(currentPosition).getUser_data().getVideo_desc(), "", sortValueA, ownerId);
                        replyDialog.show(getSupportFragmentManager(), "");
                    } else {
                        MyToastUtils.showError(resultBean.getMsg());
                    }
                } else {
                    if(loginDialogBuilder == null) {
                        createLoginDialog();
                    }
                    loginDialogBuilder.create().show();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // videoView is created in initViewPager, so these checks only matter if a lifecycle
        // callback runs before initView finished.
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the comment drawer is visible, back closes it and consumes the event instead of
        // leaving the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && levelLayout.getVisibility() == View.VISIBLE) {
            drawerLayout.close();
            return true;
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
    }

    public final void initReplyDialog() {
        // The router-supplied dialog is kept for the activity's lifetime, while the publish
        // listener below is set again on each call.
        if (replyDialog == null)
            replyDialog = (MyReplyVideoDialog) Router.navigation("/library/view/dialog/replyVideo");

        replyDialog.setOnPublishListener(new OnPublishListener() {
            @Override
            public void onPublish() {
                if (replyType.equals("0")) {
                } else if (replyType.equals("1")) {
                }
                // After a post, comments reload from page 1 so the new one appears, then the input
                // is cleared before the dialog closes.
                refreshComments();
                replyDialog.clearContent();
                replyDialog.dismiss();
            }
        });
    }

    public final void bindListeners() {
        // One 500 ms debounce covers all four views, so a second tap on any of them inside that
        // window is dropped; all route to onClick.
        ClickUtils.applyGlobalDebouncing(new View[]{returnLayout, levelLayout, tellMeView, postingView}, 500, this);
        adapter.setPraiseClick(new ItemClickListener<LightVideoBean>() {
            @Override
            public void onItemClick(int position, LightVideoBean bean) {
                // Same login gate as onClick except that 30002 is not checked: any code other than
                // -1 or 30001 sends the praise.
                presenterService.getLoginStatus(resultBean -> {
                    int resultCode = resultBean.getResultCode();
                    if (resultCode != -1 && resultCode != 30001) {
                        presenterService.praise(sortValueA, bean.getHighlight_id(), "0", (ResultCallback<ResultBean>) resultBean1 -> {
                            if (resultBean1.getResultCode() == 0) {
                                MyToastUtils.showSuccess("点赞成功");
                                // Searches only the visible children of the pager's RecyclerView
                                // for the holder with this position and updates its icon and count
                                // in place.
                                int count = recyclerView.getChildCount();
                                for (int i = 0; i < count; i++) {
                                    VideoPlayerAdapter.ViewHolder viewHolder = (VideoPlayerAdapter.ViewHolder) recyclerView.getChildAt(i).getTag();
                                    if (viewHolder.position == position) {
                                        viewHolder.praiseIcon.setImageResource(R.drawable.library_icon_praise_heart_red);
                                        // Addition happens before concatenation: likes "12" gives
                                        // 12 + 1 = 13, then the text "13".
                                        viewHolder.praiseNum.setText(Integer.valueOf(bean.getLikes()) + 1 + "");
                                        break;
                                    }
                                }
                            } else {
                                MyToastUtils.showError(resultBean1.getMsg());
                            }
                        });
                    } else {
                        if (loginDialogBuilder == null)
                            createLoginDialog();
                        loginDialogBuilder.create().show();
                    }
                });
            }
        });
        adapter.setOnCommentClick(new ItemClickListener<LightVideoBean>() {
            @Override
            public void onItemClick(int position, LightVideoBean bean) {
                // The same tap closes an open drawer or opens a closed one, and in both cases this
                // video's comments reload from page 1.
                if (levelLayout.getVisibility() == View.VISIBLE) {
                    drawerLayout.close();
                } else {
                    drawerLayout.open();
                }
                // ownerId scopes every later comment load and reply until another video's comment
                // button is tapped.
                ownerId = bean.getHighlight_id();
                commentPage = 1;
                loadComments();
            }
        });
        adapter.setOnShareClick(new ItemClickListener<LightVideoBean>() {
            @Override
            public void onItemClick(int position, LightVideoBean bean) {
            }
        });
        commentView.setLoadMoreListener(loadMoreLayout -> {
            // Stored so cancelLoadMore can end the load-more animation when the response arrives;
            // commentPage advances before the request.
            loadMoreLoader = loadMoreLayout;
            nextPage();
            loadComments();
        });
        commentView.setChangeSortListener(() -> {
            // toggleSortOrder resets commentPage to 1, so the response replaces the list rather
            // than appending to it.
            toggleSortOrder();
            loadComments();
        });
        commentView.setOnReplyItemListener((object, position, flag) -> {
            presenterService.getLoginStatus(resultBean -> {
                int resultCode = resultBean.getResultCode();
                if (resultCode != -1 && resultCode != 30001) {
                    if (resultCode != 30002) {
                        // replyType "1" marks a top-level comment and "2" a child reply; both pass
                        // the target's comment id and sortValueB.
                        commentIndex = position;
                        if (object instanceof CommentBean) {
                            CommentBean item = (CommentBean) object;
                            replyType = "1";
                            replyDialog.initData(item.getUser_data().getAvatar_url(), item.getContent(), item.getComment_id(), sortValueB, ownerId);
                            // remove a dialog that is still attached before showing it again
                            if (replyDialog.isAdded()) {
                                getSupportFragmentManager().beginTransaction().remove(replyDialog).commit();
                            }
                            replyDialog.show(getSupportFragmentManager(), "");
                        } else {
                            CommentChildBean item = (CommentChildBean) object;
                            replyType = "2";
                            replyDialog.initData(item.getUser_data().getAvatar_url(), item.getContent(), item.getComment_id(), sortValueB, ownerId);
                            replyDialog.show(getSupportFragmentManager(), "");
                        }
                    } else {
                        MyToastUtils.showError(resultBean.getMsg());
                    }
                } else {
                    if(loginDialogBuilder == null) {
                        createLoginDialog();
                    }
                    loginDialogBuilder.create().show();
                }
            });

        });
    }

    public final void initViewPager() {
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Keeps up to four pages on each side laid out, widening the set of holders that
        // playVideoAt and the praise handler can find.
        viewPager.setOffscreenPageLimit(4);
        adapter = new VideoPlayerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // Pager item at the moment a drag starts.
            private int pageBeforeScroll;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    pageBeforeScroll = viewPager.getCurrentItem();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == pageBeforeScroll) {
                }
            }

            @Override
            public void onPageSelected(final int selected) {
                super.onPageSelected(selected);
                // Reselecting the playing page, as after a prepend shifts currentPosition, starts
                // no playback and loads nothing.
                if (selected == currentPosition) return;
                //释放之前的资源
                //开始播放
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        playVideoAt(selected);
                    }
                });
                // Reaching the last item appends the next page. Reaching item 0 while page > 1
                // prepends the previous page. The lowest and highest loaded pages are tracked apart.
                if (selected == videoList.size() - 1) {
                    // Example: with pages 3 and 4 loaded, the last item raises lastLoadedPage to 5
                    // and requests page 5; item 0 lowers firstLoadedPage to 2.
                    page = ++lastLoadedPage;
                    isPrepending = false;
                    loadVideoList();
                }
                if (selected == 0) {
                    if (firstLoadedPage > 1) {
                        page = --firstLoadedPage;
                        isPrepending = true;
                        loadVideoList();
                    }
                }
            }
        });
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, and holder
        // lookups search that view's children.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
        // One player serves every page and is moved between holders by playVideoAt; looping
        // replays a clip until the user swipes.
        videoView = new IjkVideoView(this);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        controller = new TikTokController(this);
        videoView.setLooping(true);
        VodControlView vodControlView = new VodControlView(this);
        vodControlView.showBottomProgress(true);
        controller.addControlComponent(vodControlView);
        videoView.setVideoController(controller);
        preloadManager = PreloadManager.getInstance(this);
    }

    public final void nextPage() {
        commentPage++;
    }

    public final void toggleSortOrder() {
        commentPage = 1;
        if (sortOrder.equals(CommentConstants.SORT_ASC)) {
            sortOrder = CommentConstants.SORT_DESC;
        } else {
            sortOrder = CommentConstants.SORT_ASC;
        }
    }

    public final void loadComments() {
        // Sends the current comment page, sort order and ownerId, which stays null until a comment
        // button has been tapped.
        mPresenter.loadComments(commentPage, sortValueA, ownerId, sortOrder);
    }

    public final void loadVideoList() {
        // A null matchCode is sent as an empty string, so the request always carries a match code
        // argument.
        if(matchCode == null) {
            mPresenter.loadHighlights(domain, "", page);
        } else {
            mPresenter.loadHighlights(domain, matchCode, page);
        }
    }

    /**
     * commentIndex is -1, and Java integer division gives -1 / 20 = 0, so the local page is 1;
     * with commentPage 1, onCommentsLoaded replaces the list.
     */
    public final void refreshComments() {
        commentPage = 1;
        commentIndex = -1;
        isRefreshing = true;
        int page = (commentIndex / 20) + 1;
        mPresenter.loadComments(page, sortValueA, ownerId, sortOrder);
    }

    public final void cancelLoadMore() {
        // Acts only on a load-more still in progress; responses to first-page or sort requests
        // find the loader unset or idle.
        if (loadMoreLoader != null && loadMoreLoader.isLoading()) {
            loadMoreLoader.finishLoadMore();
        }
    }

    public final void playVideoAt(int selected) {
        // Finds the visible holder whose position equals selected, then releases and detaches the
        // shared player before attaching it there.
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            VideoPlayerAdapter.ViewHolder viewHolder = (VideoPlayerAdapter.ViewHolder) recyclerView.getChildAt(i).getTag();
            if (viewHolder.position == selected) {
                videoView.release();
                VideoUtils.removeViewFormParent(videoView);
                String videoUrl = videoList.get(selected).getVideo_url();
                String playUrl = preloadManager.getPlayUrl(videoUrl);
                L.i("startPlay: position: " + selected + "  url: " + playUrl);
                videoView.setUrl(playUrl);
                controller.addControlComponent(viewHolder.tikTokView, true);
                // Index 0 places the video beneath the holder's other children, so its overlay
                // views draw on top.
                viewHolder.container.addView(videoView, 0);
                // The dust2 blur is the default; a recognised map name replaces it and any other
                // name keeps it.
                videoView.setPlayerBackground(R.drawable.library_map_blur_de_dust2);

                LightVideoBean bean = videoList.get(selected);
                if(bean.getMap().equals("de_cache")){
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_cache);
                }else if(bean.getMap().equals("de_dust2")){
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_dust2);
                }else if(bean.getMap().equals("de_inferno")){
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_inferno);
                }else if(bean.getMap().equals("de_mirage")){
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_mirage);
                }else if(bean.getMap().equals("de_nuke")){
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_nuke);
                }else if(bean.getMap().equals("de_overpass")){
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_overpass);
                }else if(bean.getMap().equals("de_train")){
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_train);
                }else if(bean.getMap().equals("de_vertigo")){
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_vertigo);
                }else if(bean.getMap().equals("de_cbble")){
                    videoView.setPlayerBackground(R.drawable.library_map_blur_de_cbble);
                }
                videoView.start();
                currentPosition = selected;
                break;
            }
        }
    }

    public void onDownloadRunning(DownloadTask task) {
        LogUtils.d("");
    }

    public void onDownloadComplete(DownloadTask task) {
        // saveDir and fileName must name the finished file here; the media-scanner broadcast makes
        // it visible to gallery apps before any share.
        final Uri uri = Uri.fromFile(new File(saveDir, fileName));
        getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        if(shouldShareAfterSave) {
            // Shares the saved file by its full path with two fixed hashtags; this branch shows no
            // success toast.
            DouYinOpenApi shareHelper = DouYinOpenApiFactory.create(this);
            Share.Request request = new Share.Request();

            ArrayList<String> mediaList = new ArrayList<>();
            mediaList.add(saveDir + "/" + fileName);
            VideoObject videoObject = new VideoObject();
            videoObject.mVideoPaths = mediaList;

            MediaContent mediaContent = new MediaContent();
            mediaContent.mMediaObject = videoObject;
            request.mMediaContent = mediaContent;

            ArrayList<String> hashtagList = new ArrayList<>();
            hashtagList.add("ExamplePlay高光时刻");
            hashtagList.add("CSGO");
            request.mHashTagList = hashtagList;

            request.mCallerLocalEntry = "ss";

            shareHelper.share(request);

        } else {
            MyToastUtils.showSuccess("保存成功");
        }
    }


    public void onDownloadFail(DownloadTask task, Exception e) {
        MyToastUtils.showError("保存失败");
    }

    @Override
    public void onVideosLoaded(List<LightVideoBean> videos) {
        // An empty or null result adds nothing but still rebinds the adapter, and the first-load
        // handling below still runs.
        if (videos == null || videos.isEmpty()) {
            adapter.setVideos(videoList);
            adapter.notifyDataSetChanged();
        } else {
            // Prepending shifts currentPosition by the new count, so with currentPosition 0 and 10
            // videos prepended it becomes 10, the same clip; appends insert at the old size.
            int positionStart = videoList.size();
            List<LightVideoBean> items = new ArrayList<>();
            if (isPrepending) {
                videoList.addAll(0, videos);
                this.currentPosition += videos.size();
                items.addAll(0, videoList);
                adapter.setVideos(items);
                adapter.notifyItemRangeInserted(0, videos.size());
            } else {
                videoList.addAll(videos);
                items.addAll(videoList);
                adapter.setVideos(items);
                adapter.notifyItemRangeInserted(positionStart, videos.size());
            }
        }

        // Position 0 is played directly because currentPosition already is 0 and onPageSelected
        // would ignore it; other positions go through setCurrentItem, whose selection starts
        // playback.
        if(isFirstLoad) {
            isFirstLoad = false;
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    if(position == 0) {
                        playVideoAt(position);
                    } else {
                        viewPager.setCurrentItem(position, false);
                    }
                }
            });
            // Starting on page 3 sets both bounds to 3 and then requests page 2 for prepending,
            // letting the user swipe back to earlier videos; page 1 needs none.
            firstLoadedPage = lastLoadedPage = page;
            if(page != 1) {
                Toast.makeText(getApplicationContext(), position + "触发before", Toast.LENGTH_SHORT).show();
                page = --firstLoadedPage;
                isPrepending = true;
                loadVideoList();
            }
        }
    }

    @Override
    public void onCommentsLoaded(CommentDataBean data) {
        // Stops any load-more animation before the data is merged.
        cancelLoadMore();
        // The first response and every page-1 response (first open, sort change, refresh) replace
        // the data; later pages append and take the latest total.
        if (commentData == null || commentPage == 1) {
            commentData = data;
        } else {
            commentData.setTotal(data.getTotal());
            if (isRefreshing) {
                // Otherwise the entry at commentIndex is swapped for entry commentIndex % 20 of
                // the response, treating pages as 20 comments: index 23 maps to entry 3.
                if (commentIndex == -1) {
                    commentData = data;
                } else {
                    commentData.getList().remove(commentIndex);
                    if (data.getList() != null)
                        commentData.getList().add(commentIndex, data.getList().get(commentIndex % 20));
                }
            } else {
                if (data.getList() != null)
                    commentData.getList().addAll(data.getList());
            }

        }
        isRefreshing = false;
        // The total comes from the latest response even when its list was appended.
        allCommentNumView.setText(commentData.getTotal() + " 条评论");
        commentView.setAllCommentData(commentData);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
