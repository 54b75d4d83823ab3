package com.ixvolio.community.http;

import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.community.bean.CommunityBean;
import com.ixvolio.community.bean.PostingDetailBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The community module's back-end calls: the communities, one community's posts (page from 1),
 * the zones one can post in, publishing a post (images: the uploaded pictures, comma separated),
 * a post's detail and comments (20 a page, sort "asc" or "desc"), and a reply: to the post (pid
 * empty), to a comment (pid) or to a reply under it (pid and rid).
 */
public interface CommunityApi {

    @GET("api/community/list")
    Observable<BaseResultModel<List<CommunityBean>>> getCommunityList();

    @GET("api/community/zones")
    Observable<BaseResultModel<List<CommunityBean>>> getZoneList();

    @GET("api/community/posts")
    Observable<BaseResultModel<CommunityBean.ListBean>> getPostList(@Query("game_type") String gameType, @Query("gid") String gid,
                                                                   @Query("page") int page);

    @FormUrlEncoded
    @POST("api/community/post/publish")
    Observable<BaseResultModel<Object>> publishPost(@Field("game_type") String gameType, @Field("gid") String gid,
                                                    @Field("title") String title, @Field("content") String content,
                                                    @Field("images") String images);

    @GET("api/community/post/detail")
    Observable<BaseResultModel<PostingDetailBean>> getPostingDetail(@Query("game_type") String gameType, @Query("alias") String alias);

    @GET("api/community/post/comments")
    Observable<BaseResultModel<CommentDataBean>> getCommentList(@Query("game_type") String gameType, @Query("alias") String alias,
                                                                @Query("page") int page, @Query("sort") String sort);

    @FormUrlEncoded
    @POST("api/community/post/reply")
    Observable<BaseResultModel<Object>> addReply(@Field("tid") String tid, @Field("pid") String pid, @Field("rid") String rid,
                                                 @Field("content") String content, @Field("images") String images);
}
