package com.ixvolio.video.data;

import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoResult;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.http.RetrofitClient;

import io.reactivex.Observable;

/**
 * The video module's api client.
 */
public class VideoDataSource {

    private static VideoDataSource instance;

    private final VideoApi api;

    private VideoDataSource() {
        api = RetrofitClient.getInstance(RetrofitClient.getApiUrl()).create(VideoApi.class);
    }

    public static synchronized VideoDataSource getInstance() {
        if (instance == null) {
            instance = new VideoDataSource();
        }
        return instance;
    }

    public Observable<BaseResultModel<LightVideoResult>> getRecommendVideoList(int page) {
        return api.getRecommendVideoList(page);
    }

    public Observable<BaseResultModel<LightVideoResult>> getFollowVideoList(int page) {
        return api.getFollowVideoList(page);
    }

    public Observable<BaseResultModel<LightVideoResult>> getFriendVideoList(int page) {
        return api.getFriendVideoList(page);
    }

    public Observable<BaseResultModel<LightVideoBean>> getVideoDetail(String shareId) {
        return api.getVideoDetail(shareId);
    }
}
