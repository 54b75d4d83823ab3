/*
 * Gives the message module one shared entry point to MessageHttpApi. getInstance creates the
 * instance on first use, the constructor builds the HTTP implementation for the api URL current at
 * that moment, and every method forwards its arguments unchanged and returns the Observable. The
 * seven list methods each fetch one page of one message kind as a MessageListBean, which holds the
 * total count plus that page's items. The other three methods read the latest message times,
 * answer a friend request and fetch the MQTT settings.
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
import com.ixvolio.commonlibrary.http.RetrofitClient;
import com.ixvolio.message.module.mqtt.MqttBean;

import io.reactivex.Observable;

/**
 * The message module's api client.
 */
public class MessageApi {

    private static MessageApi instance;

    private final MessageHttpApi api;

    private MessageApi() {
        // Because the URL is read only here, this instance does not pick up a later change of the
        // api URL.
        api = RetrofitClient.getInstance(RetrofitClient.getApiUrl()).create(MessageHttpApi.class);
    }

    /**
     * synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized MessageApi getInstance() {
        if (instance == null) {
            instance = new MessageApi();
        }
        return instance;
    }

    /**
     * The latest time (seconds) of each message kind, to compare with the last-read times.
     */
    public Observable<BaseResultModel<MessageTimeBean>> unreadMessageTime() {
        return api.unreadMessageTime();
    }

    public Observable<BaseResultModel<MessageListBean<ReplySBean>>> replyList(int page, int size) {
        return api.replyList(page, size);
    }

    public Observable<BaseResultModel<MessageListBean<PraiseRCBean>>> commentPraiseList(int page, int size) {
        return api.commentPraiseList(page, size);
    }

    public Observable<BaseResultModel<MessageListBean<PraiseRLBean>>> lightPraiseList(int page, int size) {
        return api.lightPraiseList(page, size);
    }

    public Observable<BaseResultModel<MessageListBean<PraiseRUBean>>> uploadPraiseList(int page, int size) {
        return api.uploadPraiseList(page, size);
    }

    public Observable<BaseResultModel<MessageListBean<FriendMessageBean>>> friendsList(int page, int size) {
        return api.friendsList(page, size);
    }

    public Observable<BaseResultModel<MessageListBean<SystemMessageBean>>> systemList(int page, int size) {
        return api.systemList(page, size);
    }

    public Observable<BaseResultModel<MessageListBean<NewsMessageBean>>> newsList(int page, int size) {
        return api.newsList(page, size);
    }

    /**
     * Both strings are sent unchanged as form fields; this method does no check of type.
     */
    public Observable<BaseResultModel<Object>> updateFriendMessageType(String alias, String type) {
        return api.updateFriendMessageType(alias, type);
    }

    public Observable<BaseResultModel<MqttBean>> mqttBean(String mqttKey) {
        return api.mqttBean(mqttKey);
    }
}
