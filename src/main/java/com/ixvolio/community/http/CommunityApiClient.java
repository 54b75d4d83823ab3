/*
 * Wraps the CommunityApi Retrofit interface in a lazily created singleton. Each public method
 * passes its arguments straight to the same-named interface method and returns that Observable
 * unchanged. Nothing is sent until the caller subscribes, and results or errors arrive through
 * that subscription.
 */
package com.ixvolio.community.http;

import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.http.RetrofitClient;
import com.ixvolio.community.bean.CommunityBean;
import com.ixvolio.community.bean.PostingDetailBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * The community module's api client.
 */
public class CommunityApiClient {

    /**
     * Set once by getInstance and never replaced, so the whole process shares one client.
     */
    private static CommunityApiClient instance;

    private final CommunityApi api;

    private CommunityApiClient() {
        // The base URL is read only here. getInstance never rebuilds the client, so a later change
        // of RetrofitClient.getApiUrl() does not reach this client.
        api = RetrofitClient.getInstance(RetrofitClient.getApiUrl()).create(CommunityApi.class);
    }

    /**
     * synchronized, so two threads calling at the same time cannot each see null and build two
     * clients.
     */
    public static synchronized CommunityApiClient getInstance() {
        if (instance == null) {
            instance = new CommunityApiClient();
        }
        return instance;
    }

    public Observable<BaseResultModel<List<CommunityBean>>> getCommunityList() {
        return api.getCommunityList();
    }

    public Observable<BaseResultModel<List<CommunityBean>>> getZoneList() {
        return api.getZoneList();
    }

    public Observable<BaseResultModel<CommunityBean.ListBean>> getPostList(String gameType, String gid, int page) {
        return api.getPostList(gameType, gid, page);
    }

    public Observable<BaseResultModel<Object>> publishPost(String gameType, String gid, String title, String content, String images) {
        return api.publishPost(gameType, gid, title, content, images);
    }

    public Observable<BaseResultModel<PostingDetailBean>> getPostingDetail(String gameType, String alias) {
        return api.getPostingDetail(gameType, alias);
    }

    public Observable<BaseResultModel<CommentDataBean>> getCommentList(String gameType, String alias, int page, String sort) {
        return api.getCommentList(gameType, alias, page, sort);
    }

    public Observable<BaseResultModel<Object>> addReply(String tid, String pid, String rid, String content, String images) {
        return api.addReply(tid, pid, rid, content, images);
    }
}
