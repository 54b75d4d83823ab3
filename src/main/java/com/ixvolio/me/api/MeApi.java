package com.ixvolio.me.api;

import com.ixvolio.commonlibrary.componentBean.meBean.CreditStatusBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoResult;
import com.ixvolio.commonlibrary.componentBean.meBean.RecordDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.me.bean.CreateLightVideoBean;
import com.ixvolio.me.bean.HighlightVideoListBean;
import com.ixvolio.me.bean.HighlightVideoTotalBean;
import com.ixvolio.me.bean.LightMatchBean;
import com.ixvolio.me.bean.LightScreenBean;
import com.ixvolio.me.bean.UserMatchDetailBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The me module's back-end calls. A player is named by his domain (empty: the logged-in player,
 * from the token); year and season pick a season (empty: the current one), match_model the mode
 * ("9", "8", "1"; empty: all); pages count from 1.
 */
public interface MeApi {

    /** A player's profile with stats, ability, trends, weapons, maps and recent matches: one item. */
    @GET("api/me/match/info")
    Observable<BaseResultModel<List<UserMatchInfoBean>>> getUserMatchInfo(@Query("domain") String domain, @Query("year") String year,
                                                                         @Query("season") String season, @Query("match_model") String matchModel);

    /** A page of match records; hot_type "1v5", "1v4", "kill5", "kill4" keeps only those matches. */
    @GET("api/me/match/records")
    Observable<BaseResultModel<RecordDataBean>> getMatchRecordList(@Query("domain") String domain, @Query("page") int page,
                                                                   @Query("year") String year, @Query("season") String season,
                                                                   @Query("match_model") String matchModel, @Query("hot_type") String hotType,
                                                                   @Query("map") String map);

    /** One match as the player saw it: result, badges, halves, both teams. */
    @GET("api/me/match/detail")
    Observable<BaseResultModel<UserMatchDetailBean>> getUserMatchDetail(@Query("match_code") String matchCode, @Query("domain") String domain);

    /** One match's team comparison: best teammates, tags and per-tag bars of both teams. */
    @GET("api/me/match/contrast")
    Observable<BaseResultModel<UserMatchDetailBean>> getMatchDetail(@Query("match_code") String matchCode, @Query("domain") String domain);

    /** A player's highlight counts by build state: one item. */
    @GET("api/me/highlight/total")
    Observable<BaseResultModel<List<HighlightVideoTotalBean>>> getHighlightVideoTotal(@Query("domain") String domain);

    /** A player's highlight rounds (all his matches). */
    @GET("api/me/highlight/list")
    Observable<BaseResultModel<List<HighlightVideoListBean>>> getHighlightVideoList(@Query("domain") String domain);

    /** A player's highlight rounds in one match. */
    @GET("api/me/highlight/list")
    Observable<BaseResultModel<List<HighlightVideoListBean>>> getHighlightVideoList(@Query("match_code") String matchCode, @Query("domain") String domain);

    /** A page of a player's built highlight videos (match_code empty: of all his matches). */
    @GET("api/me/highlight/videos")
    Observable<BaseResultModel<LightVideoResult>> getHighlightVideoList(@Query("domain") String domain, @Query("match_code") String matchCode,
                                                                       @Query("page") int page);

    /** The highlight videos of a player (and match) for the player screen. */
    @GET("api/me/highlight/videos")
    Observable<BaseResultModel<LightVideoResult>> getLightVideosBy(@Query("domain") String domain, @Query("match_code") String matchCode,
                                                                   @Query("page") int page);

    /** One video (type: where it comes from), in a one-item list. */
    @GET("api/me/video/detail")
    Observable<BaseResultModel<List<LightVideoBean>>> getLightVideoDetail(@Query("video_id") String videoId, @Query("type") String type);

    /** All built highlight videos, newest first. */
    @GET("api/me/video/page")
    Observable<BaseResultModel<LightVideoResult>> getLightVideosPage(@Query("page") int page);

    /** All built highlight videos, most liked first. */
    @GET("api/me/video/default")
    Observable<BaseResultModel<LightVideoResult>> getLightVideosDefault(@Query("page") int page);

    /** The featured highlight videos. */
    @GET("api/me/video/featured")
    Observable<BaseResultModel<LightVideoResult>> getLightVideosFeatured(@Query("page") int page);

    /** The logged-in player's recent matches with highlight rounds, by highlight type and weapon. */
    @GET("api/me/light/matches")
    Observable<BaseResultModel<List<LightMatchBean>>> getLightMatchList(@Query("type") String type, @Query("weapon") String weapon,
                                                                        @Query("page") int page);

    /** The same, of one year's matches. */
    @GET("api/me/light/collect")
    Observable<BaseResultModel<List<LightMatchBean>>> getCollectMatchList(@Query("type") String type, @Query("weapon") String weapon,
                                                                          @Query("year") String year, @Query("page") int page);

    /** How many highlights the player may still build. */
    @GET("api/me/light/times")
    Observable<BaseResultModel<CreateLightVideoBean>> getHighlightBuildTimes(@Query("domain") String domain);

    /** The highlight filters: types, weapons, years. */
    @GET("api/me/light/screen")
    Observable<BaseResultModel<LightScreenBean>> getLightScreen();

    /** The same count as getHighlightBuildTimes. */
    @GET("api/me/light/times")
    Observable<BaseResultModel<CreateLightVideoBean>> queryLightNum(@Query("domain") String domain);

    /** Builds the highlight video of one highlight round; status 1 building, -1 try again. */
    @FormUrlEncoded
    @POST("api/me/light/create")
    Observable<BaseResultModel<CreateLightVideoBean>> createLightVideo(@Field("highlight_id") String highlightId, @Field("match_code") String matchCode);

    /** The same, with a token for a build beyond the free ones. */
    @FormUrlEncoded
    @POST("api/me/light/create")
    Observable<BaseResultModel<CreateLightVideoBean>> createLightVideo(@Field("highlight_id") String highlightId, @Field("match_code") String matchCode,
                                                                       @Field("token") String token);

    @FormUrlEncoded
    @POST("api/me/follow/add")
    Observable<BaseResultModel<Object>> addFollow(@Field("domain") String domain);

    @FormUrlEncoded
    @POST("api/me/follow/cancel")
    Observable<BaseResultModel<Object>> cancelFollow(@Field("domain") String domain);

    @GET("api/me/credit/status")
    Observable<BaseResultModel<CreditStatusBean>> getCreditStatus();

    @POST("api/me/credit/evaluate")
    Observable<BaseResultModel<Object>> evaluateCreditGrade();

    /** Reports a share: what was shared (a type code), its id, and the channel. */
    @FormUrlEncoded
    @POST("api/me/share")
    Observable<BaseResultModel<Object>> share(@Field("type") String type, @Field("target_id") String targetId, @Field("channel") String channel);
}
