package com.ixvolio.me.api;

import com.ixvolio.commonlibrary.componentBean.meBean.CreditStatusBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoResult;
import com.ixvolio.commonlibrary.componentBean.meBean.RecordDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.componentBean.meBean.ExChangeMallBean;
import com.ixvolio.commonlibrary.componentBean.meBean.FansBean;
import com.ixvolio.commonlibrary.componentBean.meBean.MapBean;
import com.ixvolio.commonlibrary.componentBean.meBean.TaskListBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserTicketBean;
import com.ixvolio.me.bean.CreateLightVideoBean;
import com.ixvolio.me.bean.HighlightVideoListBean;
import com.ixvolio.me.bean.HighlightVideoTotalBean;
import com.ixvolio.me.bean.LightMatchBean;
import com.ixvolio.me.bean.LightScreenBean;
import com.ixvolio.me.bean.UserMatchDetailBean;
import com.ixvolio.me.bean.AllSeasonBean;
import com.ixvolio.me.bean.ArmsResultBean;
import com.ixvolio.me.bean.BanBean;
import com.ixvolio.me.bean.FriendsListBean;
import com.ixvolio.me.bean.RankBean;
import com.ixvolio.me.bean.SearchBean;
import com.ixvolio.me.bean.StockListBean;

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

    // ---- second half of the me screens (weapons, ban list, mall, follows, friends, forecast square, maps, ranks, search, stock, tasks) ----

    /** A player's hits per body part and his weapons in one season and mode (match_model empty: all). */
    @GET("api/me/arms")
    Observable<BaseResultModel<ArmsResultBean>> getArmsResult(@Query("domain") String domain, @Query("match_model") String matchType,
                                                              @Query("year") String year, @Query("season") String season);

    /** A player's stats per map in one season and mode. */
    @GET("api/me/maps")
    Observable<BaseResultModel<List<MapBean>>> getMapData(@Query("domain") String domain, @Query("match_model") String matchModel,
                                                          @Query("year") String year, @Query("season") String season);

    /** All seasons and the match modes. */
    @GET("api/me/seasons")
    Observable<BaseResultModel<AllSeasonBean>> getAllSeason();

    /** A page of banned players, newest first. */
    @GET("api/me/ban/list")
    Observable<BaseResultModel<List<BanBean>>> getBanList(@Query("page") int page);

    /** The exchange mall: categories and goods. */
    @GET("api/me/mall")
    Observable<BaseResultModel<ExChangeMallBean>> getExchangeMall();

    /** The logged-in player's exchange tickets. */
    @GET("api/me/ticket")
    Observable<BaseResultModel<UserTicketBean>> getUserTicket();

    /** Exchanges one item; errcode 5: not enough tickets. */
    @FormUrlEncoded
    @POST("api/me/mall/exchange")
    Observable<BaseResultModel<Object>> exchangeGoods(@Field("goods_id") String goodsId);

    /** A page of the players the logged-in player follows. */
    @GET("api/me/follow/list")
    Observable<BaseResultModel<List<FansBean>>> getFollowingList(@Query("page") int page);

    /** A page of the logged-in player's fans. */
    @GET("api/me/fans/list")
    Observable<BaseResultModel<List<FansBean>>> getFansList(@Query("page") int page);

    /** A page of a player's friends (who follow each other). */
    @GET("api/me/friends")
    Observable<BaseResultModel<FriendsListBean>> getFriendsList(@Query("domain") String domain, @Query("page") int page);

    /** A page of the forecast square: type "1" with rewards, status = has_threshold, category_id "1" open / "-1" ended. */
    @GET("api/me/forecast/square")
    Observable<BaseResultModel<List<ForecastBean>>> getForecastList(@Query("type") String type, @Query("status") String status,
                                                                    @Query("category_id") String categoryId, @Query("page") int page);

    /** A page of the ladder ranking by elo, with the caller's row. */
    @GET("api/me/rank/list")
    Observable<BaseResultModel<RankBean>> getRankList(@Query("match_model") String matchModel, @Query("year") String year,
                                                      @Query("season") String season, @Query("page") int page);

    /** A page of a priority ranking by elo, with the caller's row. */
    @GET("api/me/rank/priority")
    Observable<BaseResultModel<RankBean>> getPriorityRank(@Query("match_model") String matchModel, @Query("year") String year,
                                                          @Query("season") String season, @Query("start") int start);

    /** The players whose name contains the key. */
    @GET("api/me/search/user")
    Observable<BaseResultModel<SearchBean>> searchFriends(@Query("key") String key);

    /** A page of a player's stock with its total value and ranking. */
    @GET("api/me/stock")
    Observable<BaseResultModel<StockListBean>> getInventoryList(@Query("domain") String domain, @Query("page") int page);

    /** The task centre: day, week and month tasks with the player's progress. */
    @GET("api/me/task/list")
    Observable<BaseResultModel<TaskListBean>> getTaskList();

    /** Takes one task's reward (needs a priority account). */
    @FormUrlEncoded
    @POST("api/me/task/receive")
    Observable<BaseResultModel<Object>> receiveTaskReward(@Field("mission_id") String missionId);

    /** Takes every reward that can be taken. */
    @POST("api/me/task/receive/all")
    Observable<BaseResultModel<Object>> receiveAllTaskRewards();
}
