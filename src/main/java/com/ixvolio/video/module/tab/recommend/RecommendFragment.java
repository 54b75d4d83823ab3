/*
 * Shows a vertical feed of videos and auto-plays one muted, looping video at a time inside the
 * list item whose container is fully on screen. initView wires views, listeners and a single
 * IjkVideoView, then loadCurrentUser fetches the first page through RecommendPresenter, which
 * answers through onVideoListLoaded, showLoginPrompt, onError, hideLoading and finishRefresh.
 * Loading, scrolling and playback share videoList, page, playingPosition and resumePosition, and
 * the one player view moves between item containers. Lifecycle calls, visibility hints and RxBus
 * tags 1000, 1017 and 1018 pause, resume or reload the feed.
 */
package com.ixvolio.video.module.tab.recommend;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.LogUtils;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;
import xyz.doikki.videoplayer.util.L;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.commonlibrary.view.videoplayer.controller.VideoController;
import com.ixvolio.commonlibrary.view.videoplayer.utils.VideoUtils;
import com.ixvolio.commonlibrary.view.videoplayer.videoview.IjkVideoView;
import com.ixvolio.video.R;
import com.ixvolio.video.adapter.VideoListAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseMvpFragment<RecommendPresenter> implements BaseView {
	
	/**
	 * Filled by Router.inject in initView, which must run before loadCurrentUser uses it.
	 */
	@Autowired(name = "/presenter/service")
	public PresenterService presenterService;
	
	public RecyclerView recyclerView;
	public VideoController videoController;
	public IjkVideoView videoView;
	public LinearLayoutManager layoutManager;
	public SmartRefreshLayout refreshLayout;
	public MyErrorUI errorUi;
	public LinearLayout dataLayout;
	public VideoListAdapter videoAdapter;
	
	
	/**
	 * Read from the arguments in initView; fetchVideos calls equals on it, so a missing argument
	 * makes loading throw NullPointerException.
	 */
	public String videoSource;//是视频来源数据 1:后台推荐 2：关注 3：好友
	/**
	 * Every page loaded since the last reset, in display order; playingPosition and resumePosition
	 * index into it.
	 */
	public List<LightVideoBean> videoList = new ArrayList<>();
	public int page = 1;
	public int playingPosition = -1;//正在播放的位置
	/**
	 * Set from playingPosition when the player reports state 0; while it is -1, resumePlayback
	 * starts at item 0.
	 */
	public int resumePosition = -1;//恢复播放位置
	/**
	 * Both userVisible and resumed must be true before a freshly loaded first page auto-plays.
	 */
	public boolean userVisible = false;
	public boolean resumed = false;
	
	@Override
	public int getLayoutId() {
		return R.layout.video_fragment_recommend;
	}
	
	@Override
	public void initView(View view) {
		Router.inject(this);
		RxBus.get().register(this);
		
		mPersenter = new RecommendPresenter(this);
		recyclerView = view.findViewById(R.id.rv);
		refreshLayout = view.findViewById(R.id.refresh);
		dataLayout = view.findViewById(R.id.ll_data);
		errorUi = view.findViewById(R.id.error_ui);
		
		videoSource = getArguments().getString("videoSource");
		
		initRecyclerView();
		initVideoPlayer();
		initListener();
		
		showLoading();
		loadCurrentUser();
	}
	
	public final void initListener() {
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动停止的时候播放视频
					checkVisibleVideo(recyclerView);
				}
			}
			
			// Scans the attached children in layout order and plays the first whose container is
			// wholly visible, meaning its local visible rect runs from 0 to the full height. For
			// example, a 600-pixel container showing only rows 0 to 400 has bottom 400 and is
			// skipped. If none qualifies, nothing changes.
			public final void checkVisibleVideo(RecyclerView rv) {//查找可见视频
				if (rv == null) return;
				int count = rv.getChildCount();
				L.d("ChildCount:" + count);
				for (int i = 0; i < count; i++) {
					View child = rv.getChildAt(i);
					if (child != null && child.getTag() instanceof VideoListAdapter.ViewHolder) {
						VideoListAdapter.ViewHolder holder = (VideoListAdapter.ViewHolder) child.getTag();
						Rect rect = new Rect();
						holder.flContainer.getLocalVisibleRect(rect);
						int height = holder.flContainer.getHeight();
						if (rect.top == 0 && rect.bottom == height) {
							//可见视频，播放它
							playVideoAt(holder.position);
							return;
						}
					}
				}
			}
		});
		
		errorUi.setOnRefreshClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetState();
				fetchVideos();
			}
		});
	}
	
	public final void initRecyclerView() {
		layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		videoAdapter = new VideoListAdapter(getContext());
		recyclerView.setAdapter(videoAdapter);
		videoAdapter.setVideoSource(videoSource);
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
				// Stops playback and clears the list before fetching, so the first page replaces
				// the feed instead of being appended to it.
				resetState();
				fetchVideos();
			}
			
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//上拉加载
				incrementPage();
				fetchVideos();
			}
		});
	}
	
	/**
	 * 初始化VideoPlayer
	 */
	public final void initVideoPlayer() {
		videoView = new IjkVideoView(getContext());
		videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
			@Override
			public void onPlayStateChanged(int playState) {
				// State 0 detaches the player from its item container and moves the index into
				// resumePosition, so a later resumePlayback returns to the same item.
				if (playState == 0) {
					VideoUtils.removeViewFormParent(videoView);
					resumePosition = playingPosition;
					playingPosition = -1;
				}
			}
		});
		videoController = new VideoController(getContext());
		videoController.setVideoType(videoSource);
		videoView.setVideoController(videoController);
		videoView.setScreenScaleType(5);
		videoView.setLooping(true);
		videoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
			@Override
			public void onPlayerStateChanged(int playerState) {
			}
			
			@Override
			public void onPlayStateChanged(int playState) {
				LogUtils.a("playState : "+playState+"   缓冲进度 ： "+videoView.getBufferedPercentage()+" 播放进度 ： "+videoView.getCurrentPosition()+" 总时长 ："+videoView.getDuration());
				// Once playback reaches state 6 with more than 90 percent buffered, the playing
				// item's progress is set to the full duration.
				if(playState == 6&&videoView.getBufferedPercentage() > 90){
					videoList.get(playingPosition).setProgress(videoView.getDuration());
				}
			}
		});
	}
	
	public final void incrementPage() {
		page += 1;
	}
	
	/**
	 * 暂停
	 */
	public void pausePlayback() {
		releasePlayer();
	}
	
	/**
	 * releasePlayer must run before clear, because it reads videoList at playingPosition to save
	 * progress.
	 */
	public final void resetState() {
		releasePlayer();
		page = 1;
		videoList.clear();
	}
	
	/**
	 * Keeps the larger of the player's position and the stored progress, so progress never goes
	 * backwards: stored 8000 and current 5000 leaves 8000. With no player yet, the method does
	 * nothing.
	 */
	public final void releasePlayer() {
		if (videoView != null) {
			if (playingPosition != -1) {
				long progress = videoView.getCurrentPosition();
				progress = Math.max(progress, videoList.get(playingPosition).getProgress());
				videoList.get(playingPosition).setProgress(progress);
				LogUtils.a("release position:" + playingPosition + " id:" + videoList.get(playingPosition).getHighlight_id() + " time:" + videoView.getCurrentPosition());
			}
			videoView.release();
			if (videoView.isFullScreen()) {
				videoView.stopFullScreen();
			}
			playingPosition = -1;
		}
	}
	
	@Override
	public void onError(Throwable e) {
		dataLayout.setVisibility(View.GONE);
		errorUi.setVisibility(View.VISIBLE);
		errorUi.showError();
	}
	
	public final void fetchVideos() {
		// Source "1" loads recommendations, "2" follows, and any other value, such as "3",
		// friends; each request uses the current page.
		if(videoSource.equals("1")){
			mPersenter.loadRecommendVideos(page);
		}else 	if(videoSource.equals("2")){
			mPersenter.loadFollowingVideos(page);
		}else {
			mPersenter.loadFriendsVideos(page);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
		pausePlayback();
	}
	
	@Override
	public void onDestroyView() {
		// Removes the "list" entry only while it still refers to this fragment's player, so a
		// player registered under that key elsewhere stays.
		if (VideoViewManager.instance().get("list") == videoView) {
			VideoViewManager.instance().remove("list");
		}
		RxBus.get().unregister(this);
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		if (userVisible) {
			resumePlayback();
		}
	}
	
	/**
	 * 恢复播放
	 */
	public void resumePlayback() {
		if (resumePosition == -1) {
			playVideoAt(0);
		} else {
			playVideoAt(resumePosition);
		}
	}
	
	/**
	 * 登录提示
	 */
	public void showLoginPrompt() {
		errorUi.setVisibility(View.VISIBLE);
		errorUi.showLogin();
		dataLayout.setVisibility(View.GONE);
	}
	
	@Subscribe(thread = EventThread.MAIN_THREAD, tags = {
			@Tag("1000")
	})
	public void receiveRxbus1000(Object object) {//刷新界面和数据
		showLoading();
		resetState();
		loadCurrentUser();
	}
	
	@Subscribe(thread = EventThread.MAIN_THREAD, tags = {
			@Tag("1017")
	})
	public void receiveRxbus1017(String source) {
		// Ignored while this tab shows source "1"; otherwise it pauses, jumps to the top, passes
		// the new source to the adapter and controller, and loads page 1 of it.
		if (!videoSource.equals("1")) {
			pausePlayback();
			recyclerView.scrollToPosition(0);
			videoSource = source;
			videoAdapter.setVideoSource(source);
			videoController.setVideoType(videoSource);
			showLoading();
			resetState();
			fetchVideos();
		}
	}
	
	@Subscribe(thread = EventThread.MAIN_THREAD, tags = {
			@Tag("1018")
	})
	public void receiveRxbus1018(Object object) {//回到顶部
		// Only the tab the user sees reacts. The 100 ms delay lets the scroll request apply before
		// refreshLayout.autoRefresh() runs.
		if (getUserVisibleHint()) {
			recyclerView.scrollToPosition(0);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshLayout.autoRefresh();
				}
			}, 100L);
			
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// videoView is null until initView runs, so an early hint only records visibility; hiding
		// always pauses, which is harmless without a player.
		this.userVisible = isVisibleToUser;
		if (isVisibleToUser) {
			if (videoView != null) {
				resumePlayback();
			}
		} else {
			pausePlayback();
		}
	}
	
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
	
	public void onVideoListLoaded(List<LightVideoBean> list) {//视频列表加载完成
		// A null or empty page leaves videoList unchanged and only rebinds it. Otherwise the page
		// is appended and the adapter and controller get a fresh copy, so resetState clearing
		// videoList does not empty what they show.
		if (list == null || list.isEmpty()) {
			videoAdapter.setItems(videoList);
			videoAdapter.notifyDataSetChanged();
			videoController.setData(videoList);
		} else {
			this.videoList.addAll(list);
			List<LightVideoBean> copyList = new ArrayList<>();
			copyList.addAll(videoList);
			videoAdapter.setItems(copyList);
			videoAdapter.notifyDataSetChanged();
			videoController.setData(copyList);
			// Auto-play runs only for the first page while the tab is visible and resumed. It is
			// posted so the items are laid out before playVideoAt looks them up, and it starts at
			// item 1 when item 0 has data status 3, which playVideoAt refuses to play.
			if (page == 1 && userVisible && resumed) {
				recyclerView.post(() -> {
					if (copyList.get(0).getData_status() == 3) {
						playVideoAt(1);
					} else {
						playVideoAt(0);
					}
				});
			}
		}
		// The empty message depends on the source: "2" offers a button that posts RxBus tag
		// "1019", "3" shows text only, and "1" keeps whatever the error view last showed.
		if (videoList.isEmpty()) {
			if (videoSource.equals("2")) {
				errorUi.showEmpty("暂无关注用户高光", "看看推荐内容", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						RxBus.get().post("1019","");
					}
				});
			} else if (videoSource.equals("3")) {
				errorUi.showEmpty("暂无好友的高光");
			}
			errorUi.setVisibility(View.VISIBLE);
			dataLayout.setVisibility(View.GONE);
		} else {
			dataLayout.setVisibility(View.VISIBLE);
			errorUi.setVisibility(View.GONE);
		}
	}
	
	public void finishRefresh() {
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
	}
	
	public final void loadCurrentUser() {
		// The user request runs alongside fetchVideos, which starts at once; the adapter filter is
		// set only for result code 0 with non-null data, whenever that answer arrives.
		presenterService.getCurrentUserBean((ResultCallback<ResultBean>) (resultCallback) -> {
			if (resultCallback.getResultCode() == 0) {
				UserBean data = (UserBean) resultCallback.getData();
				if (data != null) {
					videoAdapter.setFilter(data.getDomain());
					videoAdapter.notifyDataSetChanged();
				}
			}
		});
		fetchVideos();
	}
	
	public void playVideoAt(int position) {
		if (videoList.isEmpty() || position >= videoList.size()) {//列表为空，无视频播放
			return;
		}
		if (playingPosition == position) {//已经在播放,不再重复播放
			return;
		}
		if (playingPosition != -1) {//当前有视频正在播放，先release，在播放新的视频
			releasePlayer();
		}
		
		// By this point the previous video has already been released, so choosing a status-3 item
		// stops playback and plays nothing.
		if (videoList.get(position).getData_status() == 3) {
			return;
		}
		
		videoView.setUrl(videoList.get(position).getVideo_url());
		//添加到view中
		View itemView = layoutManager.findViewByPosition(position);
		if (itemView == null) {
			return;
		}
		if (itemView.getTag() instanceof VideoListAdapter.ViewHolder) {
			VideoListAdapter.ViewHolder viewHolder = (VideoListAdapter.ViewHolder) itemView.getTag();
			// The prepare view and the single player move into this item, the player at index 0
			// beneath the container's other children. Registering it under "list" lets
			// onDestroyView remove it; playingPosition is set only after this succeeds.
			videoController.addControlComponent(viewHolder.prepareView, true);
			VideoUtils.removeViewFormParent(videoView);
			viewHolder.flContainer.addView(videoView, 0);
			VideoViewManager.instance().add(videoView, "list");
			videoView.start();
			videoView.setMute(true);
			playingPosition = position;
			videoController.setCurPos(position);
			videoController.setDomain(videoList.get(position).getUser_data().getDomain());
		}
	}
}
