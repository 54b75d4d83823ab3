/*
 * Loads one page of the follow, friends or recommended video feed for RecommendFragment and
 * reports back to it. All three loaders share one pipeline: fetch from VideoDataSource on an IO
 * thread, observe on the main thread, and subscribe bound to the fragment's lifecycle. A
 * successful response stamps each video with its page number and hands the list to
 * onVideoListLoaded. A failed response shows the login prompt for error code 1 or the error view
 * otherwise, and a thrown error is logged and shown.
 */
package com.ixvolio.video.module.tab.recommend;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.video.data.VideoDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecommendPresenter extends BasePresenter {
	public RecommendFragment fragment;
	
	/**
	 * Keeps the fragment for all callbacks; the fragment creates this presenter in its initView.
	 */
	public RecommendPresenter(RecommendFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * 加载关注视频列表
	 */
	public void loadFollowingVideos(int page) {
		VideoDataSource.getInstance().getFollowVideoList(page)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.as(fragment.bindAutoDispose())
				.subscribe(baseResultModel -> {
					if (baseResultModel.isSuccess()) {
						if (baseResultModel.getData() != null) {
							if (baseResultModel.getData().getHighlight_video_list() != null && !baseResultModel.getData().getHighlight_video_list().isEmpty()) {
								for (LightVideoBean bean : baseResultModel.getData().getHighlight_video_list()) {
									// Each item records the page it came from; for example, every
									// item of a page-2 response gets 2.
									bean.setPage(page);
								}
							}
							// A null list is passed on as well, and onVideoListLoaded treats it
							// like an empty page.
							fragment.onVideoListLoaded(baseResultModel.getData().getHighlight_video_list());
						}
					} else {
						if (baseResultModel.getErrcode() == 1) {
							fragment.showLoginPrompt();
						} else {
							fragment.onError(null);
						}
					}
				}, throwable -> {
					LogUtils.a(throwable.toString());
					fragment.onError(throwable);
				}, () -> {
					fragment.hideLoading();
					fragment.finishRefresh();
				});
	}
	
	/**
	 * 加载好友视频列表
	 */
	public void loadFriendsVideos(int page) {
		VideoDataSource.getInstance().getFriendVideoList(page)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.as(fragment.bindAutoDispose())
				.subscribe(baseResultModel -> {
					if (baseResultModel.isSuccess()) {
						// Like the other loaders, null data skips the list update.
						if (baseResultModel.getData() != null) {
							if (baseResultModel.getData().getHighlight_video_list() != null && !baseResultModel.getData().getHighlight_video_list().isEmpty()) {
								for (LightVideoBean bean : baseResultModel.getData().getHighlight_video_list()) {
									bean.setPage(page);
								}
							}
							fragment.onVideoListLoaded(baseResultModel.getData().getHighlight_video_list());
						}
					} else {
						if (baseResultModel.getErrcode() == 1) {
							fragment.showLoginPrompt();
						} else {
							fragment.onError(null);
						}
					}
				}, throwable -> {
					LogUtils.a(throwable.toString());
					fragment.onError(throwable);
				}, () -> {
					fragment.hideLoading();
					fragment.finishRefresh();
				});
	}
	
	/**
	 * 加载后台推荐数据
	 */
	public void loadRecommendVideos(int page) {
		VideoDataSource.getInstance().getRecommendVideoList(page)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.as(fragment.bindAutoDispose())
				.subscribe(baseResultModel -> {
					if (baseResultModel.isSuccess()) {
						if (baseResultModel.getData() != null) {
							if (baseResultModel.getData().getHighlight_video_list() != null && !baseResultModel.getData().getHighlight_video_list().isEmpty()) {
								for (LightVideoBean bean : baseResultModel.getData().getHighlight_video_list()) {
									bean.setPage(page);
								}
							}
							fragment.onVideoListLoaded(baseResultModel.getData().getHighlight_video_list());
						}
					} else {
						if (baseResultModel.getErrcode() == 1) {
							fragment.showLoginPrompt();
						} else {
							fragment.onError(null);
						}
					}
				}, throwable -> {
					LogUtils.a(throwable.toString());
					fragment.onError(throwable);
				}, () -> {
					fragment.hideLoading();
					fragment.finishRefresh();
				});
	}
	
}
