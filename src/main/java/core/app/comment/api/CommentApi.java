/*
 * Declares the comment endpoints as Retrofit calls: three paged list queries and three add calls,
 * for general, video and uploaded-video comments, plus one add call for record pages. Each list
 * call and the first three add calls take the same type code and target id, so the caller picks
 * the endpoint that matches the content shown. Lists also take a page number and a sort value.
 */
package core.app.comment.api;

import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The comment module's back-end calls. A comment list is keyed by a type code (0 news, 1 video,
 * 2 match, 3 match session, 5 record, 11 video, 12 uploaded video...) and the target's id; a new
 * comment answers comment_id when it replies to that comment.
 */
public interface CommentApi {

    /**
     * Query values are put into the URL, and Retrofit leaves out any parameter whose String
     * argument is null.
     */
    @GET("api/comment/list")
    Observable<BaseResultModel<CommentDataBean>> getCommentList(@Query("page") int page, @Query("type") String type,
                                                                @Query("target_id") String targetId, @Query("sort") String sort);

    /**
     * The video list endpoint, with the same parameters as getCommentList.
     */
    @GET("api/comment/video/list")
    Observable<BaseResultModel<CommentDataBean>> getVideoCommentList(@Query("page") int page, @Query("type") String type,
                                                                     @Query("target_id") String targetId, @Query("sort") String sort);

    /**
     * Pairs with addUpLoadVideoComment for uploaded videos.
     */
    @GET("api/comment/upload-video/list")
    Observable<BaseResultModel<CommentDataBean>> getUpLoadVideoCommentList(@Query("page") int page, @Query("type") String type,
                                                                           @Query("target_id") String targetId, @Query("sort") String sort);

    /**
     * Retrofit leaves out a null field, so passing null for commentId sends no comment_id at all;
     * teamJson is posted as the single string field team.
     */
    @FormUrlEncoded
    @POST("api/comment/add")
    Observable<BaseResultModel<Object>> addComment(@Field("comment_id") String commentId, @Field("type") String type,
                                                   @Field("target_id") String targetId, @Field("content") String content,
                                                   @Field("team") String teamJson);

    /**
     * Same fields as addComment, posted to the video endpoint.
     */
    @FormUrlEncoded
    @POST("api/comment/video/add")
    Observable<BaseResultModel<Object>> addVideoComment(@Field("comment_id") String commentId, @Field("type") String type,
                                                        @Field("target_id") String targetId, @Field("content") String content,
                                                        @Field("team") String teamJson);

    @FormUrlEncoded
    @POST("api/comment/upload-video/add")
    Observable<BaseResultModel<Object>> addUpLoadVideoComment(@Field("comment_id") String commentId, @Field("type") String type,
                                                              @Field("target_id") String targetId, @Field("content") String content,
                                                              @Field("team") String teamJson);

    /** A comment on a player's record page, keyed by the player's domain. */
    @FormUrlEncoded
    @POST("api/comment/record/add")
    Observable<BaseResultModel<Object>> addRecordComment(@Field("comment_id") String commentId, @Field("content") String content,
                                                         @Field("domain") String domain);
}
