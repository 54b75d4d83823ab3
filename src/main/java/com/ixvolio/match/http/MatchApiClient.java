/*
 * Hands out one shared client that forwards each match request, unchanged, to a Retrofit
 * MatchApiService and returns its RxJava Observable of BaseResultModel. Nothing is sent until a
 * caller subscribes. The service is created on the first getInstance call, with the api url read
 * at that moment, and is kept for the rest of the process.
 */
package com.ixvolio.match.http;

import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.http.RetrofitClient;
import com.ixvolio.match.bean.CourseLiseBean;
import com.ixvolio.match.bean.MatchDetailBean;
import com.ixvolio.match.bean.MatchInitBean;
import com.ixvolio.match.bean.MatchListBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * The match module's api client.
 */
public class MatchApiClient {

    private static MatchApiClient instance;

    private final MatchApiService api;

    private MatchApiClient() {
        // Reads RetrofitClient.getApiUrl() once; this client never rebuilds the service.
        api = RetrofitClient.getInstance(RetrofitClient.getApiUrl()).create(MatchApiService.class);
    }

    /**
     * Synchronized so that two threads which both see a null instance cannot each build a client.
     */
    public static synchronized MatchApiClient getInstance() {
        if (instance == null) {
            instance = new MatchApiClient();
        }
        return instance;
    }

    public Observable<BaseResultModel<MatchInitBean>> getMatchInitData() {
        return api.getMatchInitData();
    }

    public Observable<BaseResultModel<List<CourseLiseBean>>> getTitleCourseList(String filter, String direction, String sepTime, int offset) {
        return api.getTitleCourseList(filter, direction, sepTime, offset);
    }

    public Observable<BaseResultModel<MatchListBean>> getTitleMatchList(String cursor, int page, String status, String teamFilter, String keyword) {
        return api.getTitleMatchList(cursor, page, status, teamFilter, keyword);
    }

    public Observable<BaseResultModel<MatchDetailBean>> getMatchDetail(String eventId) {
        return api.getMatchDetail(eventId);
    }

    public Observable<BaseResultModel<CourseDetailBean>> getCourseDetail(String sessionId) {
        return api.getCourseDetail(sessionId);
    }

    public Observable<BaseResultModel<CourseDetailBean>> getAnalysis(String sessionId) {
        return api.getAnalysis(sessionId);
    }
}
