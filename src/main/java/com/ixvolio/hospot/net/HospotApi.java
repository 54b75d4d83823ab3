package com.ixvolio.hospot.net;

import com.ixvolio.commonlibrary.componentBean.hospotBean.HospotContentDetailBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.hospot.bean.HospotContentBean;
import com.ixvolio.hospot.bean.HospotTabBean;
import com.ixvolio.hospot.bean.SpecialDetailBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The news module's back-end calls.
 */
public interface HospotApi {

    /** The news home's tab rows (also the rows that switch MQTT and the update check). */
    @GET("api/news/tabs")
    Observable<BaseResultModel<List<HospotTabBean>>> getTabs();

    /** One page of a tab's content by its category and tab id. */
    @GET("api/news/content")
    Observable<BaseResultModel<HospotContentBean>> getHospotContent(@Query("category") String category,
                                                                    @Query("id") int tabId,
                                                                    @Query("page") int page);

    /** The ad rows (the row named "广告" holds the feed's ads). */
    @GET("api/news/ads")
    Observable<BaseResultModel<List<HospotTabBean>>> getAdList();

    /** An article's or a video's detail by its alias. */
    @GET("api/news/detail")
    Observable<BaseResultModel<HospotContentDetailBean>> getContentDetail(@Query("alias") String alias);

    /** Like (flag "0") or dislike (flag "1") of a target of a type (0 article, 1 video, 3 session, 4 comment...). */
    @FormUrlEncoded
    @POST("api/news/praise")
    Observable<BaseResultModel<Object>> praise(@Field("type") String type,
                                               @Field("target_id") String targetId,
                                               @Field("flag") String flag);

    /** A vote for the options "[i,...]" (0-based) of a vote. */
    @FormUrlEncoded
    @POST("api/news/vote")
    Observable<BaseResultModel<Object>> vote(@Field("vote_id") String voteId,
                                             @Field("options") String options);

    /** A topic's header and articles by its alias. */
    @GET("api/news/special")
    Observable<BaseResultModel<SpecialDetailBean>> getSpecialDetail(@Query("alias") String alias);
}
