/*
 * Wraps VideoApi in one shared instance that passes each feed call and detail call straight
 * through to Retrofit.
 */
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

    /**
     * The URL this instance was built for, compared on every getInstance call.
     */
    private final String baseUrl;

    private VideoDataSource(String baseUrl) {
        this.baseUrl = baseUrl;
        api = RetrofitClient.getInstance(baseUrl).create(VideoApi.class);
    }

    /**
     * Synchronized so that two callers arriving together after a URL change build only one
     * instance.
     */
    public static synchronized VideoDataSource getInstance() {
        String apiUrl = RetrofitClient.getApiUrl();
        // A changed api URL gets a new instance, so later calls go to the current host; callers
        // still holding the old instance keep using the old URL.
        if (instance == null || !instance.baseUrl.equals(apiUrl)) {
            instance = new VideoDataSource(apiUrl);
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
