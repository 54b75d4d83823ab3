/*
 * Declares an ARouter provider for push alias and tag binding, an MQTT connection, and message
 * lists in seven categories: comment praise, friends, light praise, news, reply, system and upload
 * praise. Each category has a paged get...Message, a paged get...Refresh, a get...UnReadMessage, a
 * set...AllRead and a paged syn...MsgData method. Results reach a ResultCallback; only
 * mqttIsConnected returns a value directly.
 */
package com.ixvolio.commonlibrary.arounter.interf;

import androidx.lifecycle.LifecycleOwner;

import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Set;

public interface MessageService extends IProvider {
    void bandAlias(String userId);

    /**
     * The tags arrive as a Set, so a tag added twice is passed only once.
     */
    void bandTags(Set<String> tagSet);

    void deleteAlias(String userId);

    void deleteTags(Set<String> tagSet);

    /**
     * Paged methods take the page number first, followed by the LifecycleOwner and the callback,
     * in the same order throughout the interface.
     */
    void getCommentPraiseMessage(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getCommentPraiseRefresh(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getCommentPraiseUnReadMessage(LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getFriendsMessage(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getFriendsRefresh(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getFriendsUnReadMessage(LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getLightPraiseMessage(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getLightPraiseRefresh(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getLightPraiseUnReadMessage(LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getNewsMessage(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getNewsRefresh(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getNewsUnReadMessage(LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getReplyMeMessage(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getReplyMeRefresh(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getReplyUnReadMessage(LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getSystemMessage(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    /**
     * Takes the id as a Long, while setSystemReadById takes a String, so a caller holding one form
     * must convert it for the other.
     */
    void getSystemMessageById(Long messageId, ResultCallback callback);

    void getSystemRefresh(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getSystemUnReadMessage(LifecycleOwner lifecycleOwner, ResultCallback callback);

    /**
     * getUnReadMessage, isUnReadMessage and synMsgData carry no category in their names and take
     * no page number.
     */
    void getUnReadMessage(LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getUploadPraiseMessage(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getUploadPraiseRefresh(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void getUploadPraiseUnReadMessage(LifecycleOwner lifecycleOwner, ResultCallback callback);

    void isUnReadMessage(LifecycleOwner lifecycleOwner, ResultCallback callback);

    /**
     * Here the callback comes before the client id and user name, unlike the other callback
     * methods, where it is last.
     */
    void mqttInit(LifecycleOwner lifecycleOwner, ResultCallback callback, String clientId, String userName);

    boolean mqttIsConnected();

    /**
     * The only friends method keyed by both a user id and a message id.
     */
    void putFriendMessageType(String userId, String messageId, LifecycleOwner lifecycleOwner, ResultCallback callback);

    /**
     * The set...AllRead methods and setSystemReadById take only ids and a callback, with no
     * LifecycleOwner.
     */
    void setCommentPraiseAllRead(ResultCallback callback);

    void setFriendsAllRead(ResultCallback callback);

    void setLightPraiseAllRead(ResultCallback callback);

    void setNewsAllRead(ResultCallback callback);

    void setReplyAllRead(ResultCallback callback);

    void setSystemAllRead(ResultCallback callback);

    void setSystemReadById(String messageId, ResultCallback callback);

    void setUploadPraiseAllRead(ResultCallback callback);

    /**
     * Takes the client id that mqttInit also receives, and no callback.
     */
    void stopMqtt(String clientId);

    void synCommentPraiseMsgData(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void synFriendsMsgData(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void synLightPraiseMsgData(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void synMsgData(LifecycleOwner lifecycleOwner, ResultCallback callback);

    void synNewsMsgData(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void synReplyMsgData(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void synSystemMsgData(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void synUploadPraiseMsgData(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);
}
