/*
 * Gives the comment module one shared client for its CommentApi requests. getInstance creates the
 * instance on first use, and the constructor builds the CommentApi implementation from
 * RetrofitClient for the api URL current at that moment. Each public method passes its arguments
 * through unchanged and returns the resulting Observable. The three list methods and three add
 * methods differ only in which CommentApi method they call. addRecordComment takes a domain
 * instead of a type, a target and team JSON.
 */
package core.app.comment.api;

import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.http.RetrofitClient;

import io.reactivex.Observable;

/**
 * The comment module's api client.
 */
public class CommentApiClient {

    private static CommentApiClient instance;

    private final CommentApi api;

    private CommentApiClient() {
        // The URL is read only once here, so a later change of the api URL does not reach this
        // client.
        api = RetrofitClient.getInstance(RetrofitClient.getApiUrl()).create(CommentApi.class);
    }

    /**
     * synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized CommentApiClient getInstance() {
        if (instance == null) {
            instance = new CommentApiClient();
        }
        return instance;
    }

    public Observable<BaseResultModel<CommentDataBean>> getCommentList(int page, String type, String targetId, String sort) {
        return api.getCommentList(page, type, targetId, sort);
    }

    public Observable<BaseResultModel<CommentDataBean>> getVideoCommentList(int page, String type, String targetId, String sort) {
        return api.getVideoCommentList(page, type, targetId, sort);
    }

    public Observable<BaseResultModel<CommentDataBean>> getUpLoadVideoCommentList(int page, String type, String targetId, String sort) {
        return api.getUpLoadVideoCommentList(page, type, targetId, sort);
    }

    public Observable<BaseResultModel<Object>> addComment(String commentId, String type, String targetId, String content, String teamJson) {
        return api.addComment(commentId, type, targetId, content, teamJson);
    }

    public Observable<BaseResultModel<Object>> addVideoComment(String commentId, String type, String targetId, String content, String teamJson) {
        return api.addVideoComment(commentId, type, targetId, content, teamJson);
    }

    public Observable<BaseResultModel<Object>> addUpLoadVideoComment(String commentId, String type, String targetId, String content, String teamJson) {
        return api.addUpLoadVideoComment(commentId, type, targetId, content, teamJson);
    }

    public Observable<BaseResultModel<Object>> addRecordComment(String commentId, String content, String domain) {
        return api.addRecordComment(commentId, content, domain);
    }
}
