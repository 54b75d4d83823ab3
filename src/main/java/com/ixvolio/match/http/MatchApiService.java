package com.ixvolio.match.http;

import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.match.bean.CourseLiseBean;
import com.ixvolio.match.bean.MatchDetailBean;
import com.ixvolio.match.bean.MatchInitBean;
import com.ixvolio.match.bean.MatchListBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The match module's back-end calls.
 */
public interface MatchApiService {

    /**
     * The event-type codes of the events filter.
     */
    @GET("api/match/init")
    Observable<BaseResultModel<MatchInitBean>> getMatchInitData();

    /**
     * One page of the schedule, by day: filter = comma-joined team ids or "", direction "" (from
     * sep_time on), "before" or "after" sep_time (epoch seconds), offset = page number from 1.
     */
    @GET("api/match/course/list")
    Observable<BaseResultModel<List<CourseLiseBean>>> getTitleCourseList(@Query("filter") String filter,
                                                                         @Query("direction") String direction,
                                                                         @Query("sep_time") String sepTime,
                                                                         @Query("offset") int offset);

    /**
     * One page of the events: cursor "" (from today on), "before" or "after" today, page from 1,
     * status = event-type code, team_filter = comma-joined team names or "", keyword.
     */
    @GET("api/match/event/list")
    Observable<BaseResultModel<MatchListBean>> getTitleMatchList(@Query("cursor") String cursor,
                                                                 @Query("page") int page,
                                                                 @Query("status") String status,
                                                                 @Query("team_filter") String teamFilter,
                                                                 @Query("keyword") String keyword);

    /**
     * One event's detail.
     */
    @GET("api/match/event/detail")
    Observable<BaseResultModel<MatchDetailBean>> getMatchDetail(@Query("event_id") String eventId);

    /**
     * One session's (match's) detail with its scores.
     */
    @GET("api/match/session/detail")
    Observable<BaseResultModel<CourseDetailBean>> getCourseDetail(@Query("session_id") String sessionId);

    /**
     * One session's analysis: map picks, line-ups, star player, head-to-head and recent records.
     */
    @GET("api/match/session/analysis")
    Observable<BaseResultModel<CourseDetailBean>> getAnalysis(@Query("session_id") String sessionId);
}
