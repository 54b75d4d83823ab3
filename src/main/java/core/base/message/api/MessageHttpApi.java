/*
 * Declares the message module's endpoints for Retrofit. There is one GET of the latest time of
 * each message kind, seven paged GETs that each return one kind's MessageListBean, one
 * form-encoded POST that answers a friend request and one GET of the MQTT settings. MessageApi
 * builds the implementation and wraps every method one to one, so a path, query or field name
 * changed here changes the request the server receives.
 */
package core.base.message.api;

import com.ixvolio.commonlibrary.componentBean.messagebean.FriendMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.MessageTimeBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.NewsMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.SystemMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseRCBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseRLBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseRUBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.ReplySBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.message.module.mqtt.MqttBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The message module's back-end calls. The lists are paged (page from 1, size per page) and
 * answer for the user the token header names.
 */
public interface MessageHttpApi {

    @GET("api/message/unread/time")
    Observable<BaseResultModel<MessageTimeBean>> unreadMessageTime();

    /**
     * page and size become query parameters, so replyList(2, 20) requests
     * api/message/reply?page=2&size=20 against the base URL.
     */
    @GET("api/message/reply")
    Observable<BaseResultModel<MessageListBean<ReplySBean>>> replyList(@Query("page") int page, @Query("size") int size);

    /**
     * The three praise lists share the same paging and differ only in path and item type: the
     * comment, light and upload paths.
     */
    @GET("api/message/praise/comment")
    Observable<BaseResultModel<MessageListBean<PraiseRCBean>>> commentPraiseList(@Query("page") int page, @Query("size") int size);

    @GET("api/message/praise/light")
    Observable<BaseResultModel<MessageListBean<PraiseRLBean>>> lightPraiseList(@Query("page") int page, @Query("size") int size);

    @GET("api/message/praise/upload")
    Observable<BaseResultModel<MessageListBean<PraiseRUBean>>> uploadPraiseList(@Query("page") int page, @Query("size") int size);

    @GET("api/message/friends")
    Observable<BaseResultModel<MessageListBean<FriendMessageBean>>> friendsList(@Query("page") int page, @Query("size") int size);

    /**
     * The system and news lists use the same page and size query as the others.
     */
    @GET("api/message/system")
    Observable<BaseResultModel<MessageListBean<SystemMessageBean>>> systemList(@Query("page") int page, @Query("size") int size);

    @GET("api/message/news")
    Observable<BaseResultModel<MessageListBean<NewsMessageBean>>> newsList(@Query("page") int page, @Query("size") int size);

    /**
     * Answers a friend request: type "2" agrees, "3" refuses.
     */
    @FormUrlEncoded
    @POST("api/message/friends/type")
    Observable<BaseResultModel<Object>> updateFriendMessageType(@Field("alias") String alias, @Field("type") String type);

    /**
     * The MQTT broker settings for this device (mqttKey is the device code).
     */
    @GET("api/message/mqtt")
    Observable<BaseResultModel<MqttBean>> mqttBean(@Query("mqttKey") String mqttKey);
}
