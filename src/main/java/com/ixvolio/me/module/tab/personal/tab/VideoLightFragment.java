/*
 * Shows one user's highlight videos in a paged, pull-to-refresh list and autoplays the first fully
 * visible item, muted, in a single shared player view that moves between item frames. initView
 * wires the views, injects presenterService, registers on RxBus, and asks VideoLightPresenter for
 * user info and the first page; the presenter calls back showUserInfo, showVideos and
 * finishRefresh. Loaded videos build up in videos, and adapter position p shows videos.get(p - 1).
 * playingPosition tracks the item that holds the player, and pendingPosition tracks the item to
 * restart in onResume.
 */
package com.ixvolio.me.module.tab.personal.tab;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;
import xyz.doikki.videoplayer.util.L;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.view.videoplayer.controller.PersonalVideoController;
import com.ixvolio.commonlibrary.view.videoplayer.utils.VideoUtils;
import com.ixvolio.commonlibrary.view.videoplayer.videoview.IjkVideoView;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.VideoPersonalAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoLightFragment extends BaseMvpFragment<VideoLightPresenter>
        implements BaseView, View.OnClickListener {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * The adapter position whose frame holds videoView, or -1 when none does.
     */
    public int playingPosition = -1;
    /**
     * The item to restart in resumePlayback, or -1 for none; it is set from playingPosition when
     * the player returns to idle.
     */
    public int pendingPosition = -1;
    public VideoPersonalAdapter adapter;
    public IjkVideoView videoView;
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    public PersonalVideoController videoController;
    /**
     * One-based page sent to fetchVideoList; it is reset to 1 on refresh and when the shown user
     * changes.
     */
    public int page = 1;
    /**
     * Every video loaded so far across pages; entry i belongs to adapter position i + 1.
     */
    public List<LightVideoBean> videos;
    public FloatingActionButton floatButton;
    /**
     * True only when the logged-in user's domain equals domain; it decides whether the float
     * button is visible.
     */
    public boolean isOwner;
    /**
     * The user whose videos are listed; it comes from the fragment arguments and is replaced on
     * the "1000" bus event.
     */
    public String domain;
    public SmartRefreshLayout mRefresh;
    public boolean isBanned;

    /**
     * The list is created here, so showVideos and the refresh listener can use it before any load
     * finishes.
     */
    public VideoLightFragment() {
        videos = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        //视频轻秀
        return R.layout.me_fragment_video_light;
    }

    /**
     * Needs recyclerView and domain set first, which initView does before calling this.
     */
    public final void initRecyclerView() {

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoPersonalAdapter(getContext());
        adapter.setDomain(domain);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickPlayer(new ItemClickListener<Object>() {
            @Override
            public void onItemClick(int position, Object o) {
                // Pages hold 20 videos, so position 20 gives 19/20+1 = 1 and position 21 gives
                // 20/20+1 = 2; position - 1 is also the list index.
                int page = (position - 1) / 20 + 1;
                Router.build("/me/videoPlayer")
                        .withInt("page", page)
                        .withString("videoId", videos.get(position - 1).getHighlight_id()).navigation();
            }
        });
        // Autoplay is checked only once scrolling stops, not on every scroll frame.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleItem(recyclerView);
                }
            }
        });
    }

    /**
     * 检查正在显示的item
     */
    private void checkVisibleItem(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        int count = recyclerView.getChildCount();
        L.d("ChildCount:" + count);
        // Children are scanned top to bottom, and the first item whose video frame is fully
        // visible is played.
        for (int i = 0; i < count; i++) {
            View childAt = recyclerView.getChildAt(i);
            if (childAt != null && childAt.getTag() instanceof VideoPersonalAdapter.ContentViewHolder) {
                VideoPersonalAdapter.ContentViewHolder holder = (VideoPersonalAdapter.ContentViewHolder) childAt.getTag();
                Rect rect = new Rect();
                //获取frameLayout的显示位置
                holder.frameLayout.getLocalVisibleRect(rect);
                int height = holder.frameLayout.getHeight();
                // The rect is in the frame's own coordinates, so top 0 and bottom equal to height
                // mean nothing is clipped; with a height of 400, a rect of 0..400 plays and
                // 120..400 does not.
                if (rect.top == 0 && rect.bottom == height) {
                    playAt(holder.position);
                    return;
                }
            }
        }
    }

    public final void initListener() {
        // Clicks on the float button are debounced to one per 500 ms and routed to onClick.
        ClickUtils.applyGlobalDebouncing(new View[]{floatButton}, 500L, this);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and empties the list, so the reload replaces the
                // old items instead of adding to them.
                page = 1;
                videos.clear();
                loadVideos();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more asks for the next page; its results are added to videos in showVideos.
                page++;
                loadVideos();
            }
        });
    }


    /**
     * pendingPosition is set only by the STATE_IDLE listener from playingPosition, so resume can
     * restore an item only if release reaches idle before playingPosition is cleared below.
     */
    public final void releasePlayer() {
        videoView.release();
        if (videoView.isFullScreen()) {
            videoView.stopFullScreen();
        }
        playingPosition = -1;
    }

    @Override
    public void initView(View view) {
        // Injection must run before checkOwner, which uses presenterService.
        Router.inject(this);
        RxBus.get().register(this);
        // The presenter must exist before the fetch calls at the end of this method.
        mPersenter = new VideoLightPresenter(this);
        recyclerView = view.findViewById(R.id.rv);
        floatButton = view.findViewById(R.id.float_button);
        mRefresh = view.findViewById(R.id.refresh);
        // Read before initVideoView and initRecyclerView, which both pass domain to their
        // components.
        domain = getArguments().getString("domain");
        initVideoView();
        initRecyclerView();
        initListener();

        checkOwner();
        mPersenter.fetchUserMatchInfo(domain, "", "", "");
        loadVideos();
    }

    public final void checkOwner() {
        presenterService.getCurrentUserBean(bean -> {
            // Any non-zero result code counts as no current user, so the page is treated as
            // someone else's.
            if (bean.getResultCode() != 0) {
                isOwner = false;
                floatButton.setVisibility(View.GONE);
            } else {
                UserBean userBean = (UserBean) bean.getData();
                if (userBean.getDomain().equals(domain)) {
                    isOwner = true;
                    floatButton.setVisibility(View.VISIBLE);
                } else {
                    isOwner = false;
                    floatButton.setVisibility(View.GONE);
                }
            }
            // The adapter redraws with the ownership flag once the user lookup answers.
            adapter.setSelf(isOwner);
            adapter.notifyDataSetChanged();
        });
    }

    public final void initVideoView() {
        videoView = new IjkVideoView(getContext());
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //回到空闲状态时移除播放器，重置状态
                if (playState == VideoView.STATE_IDLE) {
                    // Detaching on idle means a released player never stays inside a recycled item
                    // frame.
                    VideoUtils.removeViewFormParent(videoView);
                    pendingPosition = playingPosition;
                    playingPosition = -1;
                }
            }
        });
        videoController = new PersonalVideoController(getContext());
        videoController.setDomain(domain);
        videoView.setVideoController(videoController);
        videoView.setScreenScaleType(5);
        // The highlight clip repeats until the player is released.
        videoView.setLooping(true);
    }

    /**
     * Leaving the screen fully releases the player rather than pausing it.
     */
    public void pausePlayback() {
        releasePlayer();
    }

    /**
     * Does nothing unless an item was playing when the player last went idle.
     */
    public void resumePlayback() {
        if (pendingPosition == -1) {
            return;
        }
        playAt(pendingPosition);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.float_button) {
            Router.build("/me/light")
                    .withString("domain", domain)
                    .navigation();
        }
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        // The "list" entry is removed only if it still points at this fragment's player, so a
        // player registered under that key elsewhere is left alone.
        if (VideoViewManager.instance().get("list") == videoView) {
            VideoViewManager.instance().remove("list");
        }
        videoView.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayback();
    }

    @Subscribe(tags = {
            @Tag("1000")
    },
            thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1000(Object o) {
        // On the "1000" event, the list is reloaded for whoever is now logged in; a failed lookup
        // or null user changes nothing.
        presenterService.getCurrentUserBean(bean -> {
            if (bean.getResultCode() == 0) {
                UserBean data = (UserBean) bean.getData();
                if (data != null) {
                    domain = data.getDomain();
                    adapter.setDomain(domain);
                    videos.clear();
                    page = 1;
                    releasePlayer();
                    // This comes after releasePlayer, so the position copied by the idle listener
                    // is discarded and onResume does not restart an item from the old user.
                    pendingPosition = -1;
                    showLoading();
                    mPersenter.fetchUserMatchInfo(domain, "", "", "");
                    loadVideos();
                }
            }
        });
    }

    public void playAt(int pos) {
        // pos must be in 1..videos.size(), since pos - 1 indexes videos; other values are ignored.
        if (pos < 1 || pos > videos.size()) {
            return;
        }
        // Tapping or scrolling to the item that is already playing does not restart it.
        if (playingPosition == pos) {
            return;
        }
        if (playingPosition != -1) {
            releasePlayer();
        }
        String videoUrl = videos.get(pos - 1).getVideo_url();
        videoView.setUrl(videoUrl);
        // If the item is not laid out, the URL has been set but nothing is attached and
        // playingPosition keeps its value.
        View itemView = layoutManager.findViewByPosition(pos);
        if (itemView == null) return;
        Object tag = itemView.getTag();
        if (tag instanceof VideoPersonalAdapter.ContentViewHolder) {
            VideoPersonalAdapter.ContentViewHolder holder = (VideoPersonalAdapter.ContentViewHolder) itemView.getTag();
            videoController.addControlComponent(holder.prepareView, true);
            // The view is detached from its previous frame first, because a view can have only one
            // parent.
            VideoUtils.removeViewFormParent(videoView);
            // Index 0 puts the player beneath the holder's other children in the frame.
            holder.frameLayout.addView(videoView, 0);
            // Registered under "list" so onDestroy can find and remove it.
            VideoViewManager.instance().add(videoView, "list");
            videoView.start();
            videoView.setMute(true);
            // Recorded only after the player is really attached and started.
            playingPosition = pos;
            videoController.setCurPos(pos);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {

    }

    public void showUserInfo(UserMatchInfoBean data) {
        // Any non-empty account_banned value marks the user as banned, which hides the float
        // button and the adapter's go button.
        if (data.getUser().getAccount_banned() != null && !data.getUser().getAccount_banned().isEmpty()) {
            isBanned = true;
            floatButton.setVisibility(View.GONE);
        } else {
            isBanned = false;
        }
        adapter.setHideGoButton(isBanned);
        adapter.setUserMatchInfo(data);
        adapter.notifyDataSetChanged();
    }

    public final void loadVideos() {
        // Uses the current page and domain; results come back through showVideos and
        // finishRefresh.
        mPersenter.fetchVideoList(domain, page);
    }

    public void showVideos(List<LightVideoBean> data) {

        // An empty or missing page still redraws with the accumulated list, so a refresh that
        // returns nothing shows an empty list.
        if (data == null || data.isEmpty()) {
            adapter.setVideoList(videos);
            adapter.notifyDataSetChanged();
            videoController.setData(videos);
            return;
        }
        videos.addAll(data);
        // The adapter gets a separate snapshot, so later changes to videos reach it only through
        // the next setVideoList.
        List<LightVideoBean> temp = new ArrayList<>();
        temp.addAll(videos);
        adapter.setVideoList(temp);
        adapter.notifyDataSetChanged();
        videoController.setData(videos);
        if (page == 1) {
            // Posted so the first item is laid out before playAt looks it up; later pages do not
            // autoplay.
            recyclerView.post(() -> playAt(1));
        }
    }

    public void finishRefresh() {
        // Both indicators are stopped, because either a refresh or a load more may have started
        // the request.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
    }
}
