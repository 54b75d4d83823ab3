package com.ixvolio.video.data;

import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoResult;
import com.ixvolio.commonlibrary.http.BaseResultModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The video module's back-end calls: the highlight feeds (recommended, of the users one follows,
 * of one's friends), a page at a time from 1, and one video by its share id.
 */
public interface VideoApi {

    @GET("api/video/recommend")
    Observable<BaseResultModel<LightVideoResult>> getRecommendVideoList(@Query("page") int page);

    @GET("api/video/follow")
    Observable<BaseResultModel<LightVideoResult>> getFollowVideoList(@Query("page") int page);

    @GET("api/video/friends")
    Observable<BaseResultModel<LightVideoResult>> getFriendVideoList(@Query("page") int page);

    @GET("api/video/detail")
    Observable<BaseResultModel<LightVideoBean>> getVideoDetail(@Query("share_id") String shareId);
}
