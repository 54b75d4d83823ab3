package com.ixvolio.message.arouterInterf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ixvolio.commonlibrary.router.ResultCallback;
import core.base.message.api.MessageApi;
import core.base.message.db.MessageStore;
import core.base.message.push.alias.PushHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hwangjr.rxbus.RxBus;
import com.ixvolio.commonlibrary.arounter.interf.MessageService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.FriendMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.MessageTimeBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.MessageTimeResultBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.MqttSessionBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.MqttSessionPictureLiveBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.NewsMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.SystemMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseCommentBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseLightBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseRCBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseRLBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseRUBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseTeamDataBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseUploadBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseUserDataBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.ParentUserDataBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.ReplySBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserDataBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserExtrasBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMsgInfoBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMsgTalkInfoBean;
import com.ixvolio.message.module.mqtt.MqttBean;
import com.ixvolio.message.module.mqtt.Tool;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * ARouter service registered at "/message/service". Network results are merged into local tables,
 * and every table is scoped by the "currentDomain" preference. That preference is re-read on each
 * call, so switching domain changes which rows every method sees.
 */
@Route(path = "/message/service")
public class MessageServiceImpl implements MessageService {
    /**
     * Set only by init. bandAlias, bandTags, deleteAlias, deleteTags and connectMqtt pass it on,
     * so init must run before any of them.
     */
    public Context context;
    /**
     * Created once, on the first connectMqtt. Later connects and retries reuse this client,
     * keeping its original host and clientId.
     */
    public MqttAndroidClient mqttClient;
    /**
     * Built together with mqttClient. Only the username and password are rewritten on later
     * connects.
     */
    public MqttConnectOptions mqttOptions;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Compares each category's latest server time with the time stored under its preference key. A
     * missing key defaults to 0, so any positive server time counts as new. Result codes: 0 with
     * flags, -2 when the server reports failure or returns no data, -1 on error. Results arrive on
     * the main thread and are dropped after ON_DESTROY.
     */
    @Override
    public void getUnReadMessage(LifecycleOwner owner, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        MessageApi.getInstance().unreadMessageTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        if (model.getData() != null) {
                            resultBean.setResultCode(0);
                            MessageTimeResultBean result = new MessageTimeResultBean();
                            MessageTimeBean data = model.getData();
                            //回复我的
                            if (model.getData().getReply_me() > SPUtils.getInstance().getLong("replyMeMessageTime", 0L)) {
                                result.setReply(true);
                            } else {
                                result.setReply(false);
                            }
                            // Comment, highlight and contribution likes all come from this one
                            // nested object, each checked against its own stored key.
                            MessageTimeBean.ThumpUpBean thump_up = model.getData().getThump_up();
                            //评论点赞
                            long praiseComment = SPUtils.getInstance().getLong("praiseCommentTime", 0L);
                            if (thump_up.getMy_comment() > praiseComment) {
                                result.setPraiseComment(true);
                            } else {
                                result.setPraiseComment(false);
                            }
                            //亮点点赞
                            long praiseLight = SPUtils.getInstance().getLong("praiseLightTime", 0L);
                            if (thump_up.getMy_highlight() > praiseLight) {
                                result.setPraiseLight(true);
                            } else {
                                result.setPraiseLight(false);
                            }
                            //投稿点赞
                            long praiseUpload = SPUtils.getInstance().getLong("praiseUploadTime", 0L);
                            if (thump_up.getMy_contribution() > praiseUpload) {
                                result.setPraiseUpload(true);
                            } else {
                                result.setPraiseUpload(false);
                            }
                            //好友
                            if (model.getData().getFriend_request() > SPUtils.getInstance().getLong("friendMessageTime", 0L)) {
                                result.setFriends(true);
                            } else {
                                result.setFriends(false);
                            }
                            //系统
                            if (model.getData().getSystem() > SPUtils.getInstance().getLong("systemMessageTime", 0L)) {
                                result.setSystem(true);
                            } else {
                                result.setSystem(false);
                            }
                            resultBean.setData(result);
                            resultCallback.callBack(resultBean);
                        } else {
                            resultBean.setResultCode(-2);
                            resultCallback.callBack(resultBean);
                        }
                    } else {
                        resultBean.setResultCode(-2);
                        resultCallback.callBack(resultBean);
                    }
                }, e -> {
                    resultBean.setResultCode(-1);
                    resultCallback.callBack(resultBean);
                });

    }

    /**
     * Collapses the result into one boolean. Server failure, missing data and errors all report
     * false, so the caller cannot tell them apart from "nothing new". With no observeOn, the
     * callback runs on the subscribe scheduler's thread, not the main thread.
     */
    @Override
    public void isUnReadMessage(LifecycleOwner owner, ResultCallback callback) {
        MessageApi.getInstance().unreadMessageTime()
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        if (model.getData() != null) {
                            // Only the common status time decides the answer here; the
                            // per-category times are not checked.
                            if (model.getData().getCommon_status() > SPUtils.getInstance().getInt("commonMessageTime", 0)) {
                                callback.callBack(true);
                            } else {
                                callback.callBack(false);
                            }
                        } else {
                            callback.callBack(false);
                        }
                    } else {
                        callback.callBack(false);
                    }
                }, e -> {
                    callback.callBack(false);
                });
    }

    /**
     * Syncs page 1 of each category strictly one after another; each step starts inside the
     * previous step's callback. Individual results are ignored and the final callback always
     * receives true. It is reached only after all seven steps have called back.
     */
    @Override
    public void synMsgData(LifecycleOwner owner, ResultCallback callback) {
        // 同步各种消息内容
        synReplyMsgData(1, owner, result -> {
            synCommentPraiseMsgData(1, owner, result2 -> {
                        synLightPraiseMsgData(1, owner, result1 -> {
                                    synUploadPraiseMsgData(1, owner, result3 -> {
                                                synFriendsMsgData(1, owner, result4 -> {
                                                            synSystemMsgData(1, owner, result5 -> {
                                                                        synNewsMsgData(1, owner, result6 -> {
                                                                            callback.callBack(true);
                                                                        });
                                                                    }
                                                            );
                                                        }
                                                );
                                            }
                                    );
                                }
                        );
                    }
            );
        });


    }

    /**
     * Fetches one page of 20 replies and converts them; the conversion also saves their child
     * rows. New ones are appended to the stored list for the current domain, and the whole list is
     * written back. The callback gets updateReply's result, or false on failure, null data, or a
     * zero count. There is no AutoDispose here, so the request completes even after owner is
     * destroyed.
     */
    @Override
    public void synReplyMsgData(int page, LifecycleOwner owner, ResultCallback callback) {
        MessageApi.getInstance().replyList(page, 20)
                .subscribeOn(Schedulers.io())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        // A zero count reports false even though nothing failed, so false also
                        // means "empty page".
                        if (model.getData() != null && model.getData().getCount() > 0) {
                            List<ReplySBean> replyBeanList = model.getData().getList();
                            // toUserMessageBeans writes msg info, extras, talk info and user rows
                            // before the merge runs. Those rows stay stored whether or not the
                            // message itself is added.
                            List<UserMessageBean> list = toUserMessageBeans(replyBeanList);
                            // 当前登录的域名
                            String currentDomain = SPUtils.getInstance().getString("currentDomain");
                            // 获取数据库中存储的回复我的消息数据
                            List<UserMessageBean> userMessageBeans = MessageStore.replyByDomain(currentDomain);
                            int replySize = list.size();
                            for (int i = 0; i < replySize; i++) {
                                // Duplicates are decided by UserMessageBean.equals. Only rows not
                                // already stored get belongDomain set and are appended; stored
                                // rows keep their own values.
                                if (!userMessageBeans.contains(list.get(i))) {
                                    UserMessageBean replyBean = list.get(i);
                                    replyBean.setBelongDomain(currentDomain);
                                    userMessageBeans.add(replyBean);
                                }
                            }
                            // The full merged list is passed, not just the new rows.
                            callback.callBack(MessageStore.updateReply(userMessageBeans));
                        } else {
                            callback.callBack(false);
                        }
                    } else {
                        callback.callBack(false);
                    }
                }, throwable -> {
                    callback.callBack(false);
                });
    }

    @Override
    public void synCommentPraiseMsgData(int page, LifecycleOwner owner, ResultCallback callback) {
        MessageApi.getInstance().commentPraiseList(page, 20)
                .subscribeOn(Schedulers.io())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        if (model.getData() != null && model.getData().getCount() > 0) {
                            List<PraiseRCBean> praiseRCBeanList = model.getData().getList();
                            List<PraiseCommentBean> list = toPraiseCommentBeans(praiseRCBeanList);
                            String currentDomain = SPUtils.getInstance().getString("currentDomain");
                            List<PraiseCommentBean> lightBeans = MessageStore.commentPraiseOf(currentDomain);
                            int replySize = list.size();
                            for (int i = 0; i < replySize; i++) {
                                // belongDomain is set before contains, so an incoming row is
                                // compared with the same domain value the stored rows carry.
                                list.get(i).setBelongDomain(currentDomain);
                                if (!lightBeans.contains(list.get(i))) {
                                    lightBeans.add(list.get(i));
                                }
                            }
                            callback.callBack(MessageStore.updateCommentPraise(lightBeans));
                        } else {
                            callback.callBack(false);
                        }
                    } else {
                        callback.callBack(false);
                    }
                }, throwable -> {
                    callback.callBack(false);
                });
    }

    @Override
    public void synLightPraiseMsgData(int page, LifecycleOwner owner, ResultCallback callback) {
        MessageApi.getInstance().lightPraiseList(page, 20)
                .subscribeOn(Schedulers.io())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        if (model.getData() != null && model.getData().getCount() > 0) {
                            List<PraiseRLBean> praiseRLBeanList = model.getData().getList();
                            List<PraiseLightBean> list = toPraiseLightBeans(praiseRLBeanList);
                            String currentDomain = SPUtils.getInstance().getString("currentDomain");
                            List<PraiseLightBean> lightBeans = MessageStore.lightPraiseByDomain(currentDomain);
                            int replySize = list.size();
                            for (int i = 0; i < replySize; i++) {
                                list.get(i).setBelongDomain(currentDomain);
                                if (!lightBeans.contains(list.get(i))) {
                                    lightBeans.add(list.get(i));
                                }
                            }
                            callback.callBack(MessageStore.updateLightPraise(lightBeans));
                        } else {
                            callback.callBack(false);
                        }
                    } else {
                        callback.callBack(false);
                    }
                }, throwable -> {
                    callback.callBack(false);
                });
    }

    @Override
    public void synUploadPraiseMsgData(int page, LifecycleOwner owner, ResultCallback callback) {
        MessageApi.getInstance().uploadPraiseList(page, 20)
                .subscribeOn(Schedulers.io())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        if (model.getData() != null && model.getData().getCount() > 0) {
                            List<PraiseRUBean> praiseRUBeanList = model.getData().getList();
                            List<PraiseUploadBean> list = toPraiseUploadBeans(praiseRUBeanList);
                            String currentDomain = SPUtils.getInstance().getString("currentDomain");
                            List<PraiseUploadBean> uploadBeans = MessageStore.uploadPraiseByDomain(currentDomain);
                            int replySize = list.size();
                            for (int i = 0; i < replySize; i++) {
                                list.get(i).setBelongDomain(currentDomain);
                                if (!uploadBeans.contains(list.get(i))) {
                                    uploadBeans.add(list.get(i));
                                }
                            }

                            callback.callBack(MessageStore.updateUploadPraise(uploadBeans));
                        } else {
                            callback.callBack(false);
                        }
                    } else {
                        callback.callBack(false);
                    }
                }, throwable -> {
                    callback.callBack(false);
                });
    }

    @Override
    public void synFriendsMsgData(int page, LifecycleOwner owner, ResultCallback callback) {
        MessageApi.getInstance().friendsList(page, 20)
                .subscribeOn(Schedulers.io())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        if (model.getData() != null && model.getData().getCount() > 0) {
                            String currentDomain = SPUtils.getInstance().getString("currentDomain");
                            List<FriendMessageBean> friendMessageBeans = MessageStore.friendsOf(currentDomain);
                            int replySize = model.getData().getList().size();
                            List<FriendMessageBean> list = model.getData().getList();
                            for (int i = 0; i < replySize; i++) {
                                list.get(i).setBelongDomain(currentDomain);
                                // A row whose status is "2" or "3" is appended even when an equal
                                // row is already stored. Such rows reach updateFriends again
                                // alongside the stored copy.
                                if (!friendMessageBeans.contains(list.get(i)) || list.get(i).getStatus().equals("2") || list.get(i).getStatus().equals("3")) {
                                    friendMessageBeans.add(list.get(i));
                                }
                            }
                            callback.callBack(MessageStore.updateFriends(friendMessageBeans));
                        } else {
                            callback.callBack(false);
                        }
                    } else {
                        callback.callBack(false);
                    }
                }, throwable -> {
                    callback.callBack(false);
                });
    }

    @Override
    public void synSystemMsgData(int page, LifecycleOwner owner, ResultCallback callback) {
        MessageApi.getInstance().systemList(page, 20)
                .subscribeOn(Schedulers.io())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        if (model.getData() != null && model.getData().getCount() > 0) {
                            String currentDomain = SPUtils.getInstance().getString("currentDomain");
                            List<SystemMessageBean> systemMessageBeans = MessageStore.systemByDomain(currentDomain);
                            int replySize = model.getData().getList().size();
                            List<SystemMessageBean> list = model.getData().getList();
                            for (int i = 0; i < replySize; i++) {
                                list.get(i).setBelongDomain(currentDomain);
                                if (!systemMessageBeans.contains(list.get(i))) {
                                    systemMessageBeans.add(list.get(i));
                                }
                            }
                            callback.callBack(MessageStore.updateSystem(systemMessageBeans));
                        } else {
                            callback.callBack(false);
                        }
                    } else {
                        callback.callBack(false);
                    }
                }, throwable -> {
                    callback.callBack(false);
                });
    }

    @Override
    public void synNewsMsgData(int page, LifecycleOwner owner, ResultCallback callback) {
        MessageApi.getInstance().newsList(page, 20)
                .subscribeOn(Schedulers.io())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        if (model.getData() != null && model.getData().getCount() > 0) {
                            String currentDomain = SPUtils.getInstance().getString("currentDomain");
                            List<NewsMessageBean> newsMessageBeans = MessageStore.newsOf(currentDomain);
                            int replySize = model.getData().getList().size();
                            List<NewsMessageBean> list = model.getData().getList();
                            for (int i = 0; i < replySize; i++) {
                                list.get(i).setBelongDomain(currentDomain);
                                if (!newsMessageBeans.contains(list.get(i))) {
                                    newsMessageBeans.add(list.get(i));
                                }
                            }
                            callback.callBack(MessageStore.updateNews(newsMessageBeans));
                        } else {
                            callback.callBack(false);
                        }
                    } else {
                        callback.callBack(false);
                    }
                }, throwable -> {
                    callback.callBack(false);
                });
    }

    @Override
    public void getCommentPraiseMessage(int page, LifecycleOwner owner, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        String currentDmoain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.commentPraisePage(currentDmoain, page)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<List<PraiseCommentBean>>) success -> {
                    resultBean.setData(success);
                    resultBean.setResultCode(0);
                    resultCallback.callBack(resultBean);
                });
    }

    @Override
    public void getLightPraiseMessage(int page, LifecycleOwner owner, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        String currentDmoain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.lightPraisePage(currentDmoain, page)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<List<PraiseLightBean>>) success -> {
                    resultBean.setData(success);
                    resultBean.setResultCode(0);
                    resultCallback.callBack(resultBean);
                });
    }

    @Override
    public void getUploadPraiseMessage(int page, LifecycleOwner owner, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        String currentDmoain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.uploadPraisePage(currentDmoain, page)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<List<PraiseUploadBean>>) success -> {
                    resultBean.setData(success);
                    resultBean.setResultCode(0);
                    resultCallback.callBack(resultBean);
                });
    }

    @Override
    public void getFriendsMessage(int page, LifecycleOwner owner, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        String currentDmoain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.friendsPage(currentDmoain, page)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<List<FriendMessageBean>>) success -> {
                    resultBean.setData(success);
                    resultBean.setResultCode(0);
                    resultCallback.callBack(resultBean);
                });
    }

    @Override
    public void getSystemMessage(int page, LifecycleOwner owner, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        String currentDmoain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.systemPage(currentDmoain, page)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<List<SystemMessageBean>>) success -> {
                    resultBean.setData(success);
                    resultBean.setResultCode(0);
                    resultCallback.callBack(resultBean);
                });
    }

    @Override
    public void getNewsMessage(int page, LifecycleOwner owner, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        String currentDmoain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.newsPage(currentDmoain, page)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<List<NewsMessageBean>>) success -> {
                    resultBean.setData(success);
                    resultBean.setResultCode(0);
                    resultCallback.callBack(resultBean);
                });
    }

    @Override
    public void getReplyMeMessage(int page, LifecycleOwner owner, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        String currentDmoain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.replyPage(currentDmoain, page)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<List<UserMessageBean>>) success -> {
                    resultBean.setData(success);
                    resultBean.setResultCode(0);
                    resultCallback.callBack(resultBean);
                });
    }

    /**
     * Network page first, then an asynchronous store read, merge and batch write. true is reported
     * only from the write's emission, so it comes after the rows are stored. Server failure, an
     * empty page or an error report false.
     */
    @Override
    public void getCommentPraiseRefresh(int page, LifecycleOwner owner, ResultCallback callback) {
        MessageApi.getInstance().commentPraiseList(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        if (model.getData() != null && model.getData().getCount() > 0) {
                            List<PraiseRCBean> praiseRCBeanList = model.getData().getList();
                            // Conversion saves praise user rows before the store read, even if the
                            // merge later adds nothing.
                            List<PraiseCommentBean> list = toPraiseCommentBeans(praiseRCBeanList);
                            String currentDomain = SPUtils.getInstance().getString("currentDomain");
                            MessageStore.commentPraiseObs(currentDomain)
                                    .observeOn(rx.schedulers.Schedulers.io())
                                    .subscribe((rx.functions.Action1<List<PraiseCommentBean>>) result -> {
                                        int size = list.size();
                                        for (int i = 0; i < size; i++) {
                                            list.get(i).setBelongDomain(currentDomain);
                                            if (!result.contains(list.get(i))) {
                                                result.add(list.get(i));
                                            }
                                        }
                                        MessageStore.updateCommentPraiseObs(result)
                                                .observeOn(rx.schedulers.Schedulers.io())
                                                .subscribe((rx.functions.Action1<Iterable<PraiseCommentBean>>) success -> {
                                                    callback.callBack(true);
                                                });
                                    });
                        } else {
                            callback.callBack(false);
                        }
                    } else {
                        callback.callBack(false);
                    }
                }, throwable -> {
                    callback.callBack(false);
                });
    }

    @Override
    public void getLightPraiseRefresh(int page, LifecycleOwner owner, ResultCallback callback) {
        MessageApi.getInstance().lightPraiseList(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        if (model.getData() != null && model.getData().getCount() > 0) {
                            List<PraiseRLBean> praiseRLBeanList = model.getData().getList();
                            List<PraiseLightBean> list = toPraiseLightBeans(praiseRLBeanList);
                            String currentDomain = SPUtils.getInstance().getString("currentDomain");
                            MessageStore.lightPraiseOf(currentDomain)
                                    .observeOn(rx.schedulers.Schedulers.io())
                                    .subscribe((rx.functions.Action1<List<PraiseLightBean>>) result -> {
                                        int size = list.size();
                                        for (int i = 0; i < size; i++) {
                                            list.get(i).setBelongDomain(currentDomain);
                                            if (!result.contains(list.get(i))) {
                                                result.add(list.get(i));
                                            }
                                        }
                                        MessageStore.updateLightPraiseObs(result)
                                                .observeOn(rx.schedulers.Schedulers.io())
                                                .subscribe((rx.functions.Action1<Iterable<PraiseLightBean>>) success -> {
                                                    callback.callBack(true);
                                                });
                                    });
                        } else {
                            callback.callBack(false);
                        }
                    } else {
                        callback.callBack(false);
                    }
                }, throwable -> {
                    callback.callBack(false);
                });
    }

    @Override
    public void getUploadPraiseRefresh(int page, LifecycleOwner owner, ResultCallback callback) {
        MessageApi.getInstance().uploadPraiseList(page, 20)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        if (model.getData() != null && model.getData().getCount() > 0) {
                            List<PraiseRUBean> praiseRUBeanList = model.getData().getList();
                            List<PraiseUploadBean> list = toPraiseUploadBeans(praiseRUBeanList);
                            String currentDomain = SPUtils.getInstance().getString("currentDomain");
                            MessageStore.uploadPraiseOf(currentDomain)
                                    .observeOn(rx.schedulers.Schedulers.io())
                                    .subscribe((rx.functions.Action1<List<PraiseUploadBean>>) result -> {
                                        int size = list.size();
                                        for (int i = 0; i < size; i++) {
                                            list.get(i).setBelongDomain(currentDomain);
                                            if (!result.contains(list.get(i))) {
                                                result.add(list.get(i));
                                            }
                                        }
                                        MessageStore.updateUploadPraiseObs(result)
                                                .observeOn(rx.schedulers.Schedulers.io())
                                                .subscribe((rx.functions.Action1<Iterable<PraiseUploadBean>>) success -> {
                                                    callback.callBack(true);
                                                });
                                    });
                        } else {
                            callback.callBack(false);
                        }
                    } else {
                        callback.callBack(false);
                    }
                }, throwable -> {
                    callback.callBack(false);
                });
    }

    @Override
    public void getFriendsRefresh(int page, LifecycleOwner owner, ResultCallback callback) {
        MessageApi.getInstance().friendsList(page, 20)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        if (model.getData() != null && model.getData().getCount() > 0) {
                            String currentDomain = SPUtils.getInstance().getString("currentDomain");
                            MessageStore.friends(currentDomain)
                                    .observeOn(rx.schedulers.Schedulers.io())
                                    .subscribe((rx.functions.Action1<List<FriendMessageBean>>) result -> {
                                        List<FriendMessageBean> list = model.getData().getList();
                                        int size = list.size();
                                        for (int i = 0; i < size; i++) {
                                            list.get(i).setBelongDomain(currentDomain);
                                            // Same rule as synFriendsMsgData: status "2" and "3"
                                            // rows bypass the contains check.
                                            if (!result.contains(list.get(i)) || list.get(i).getStatus().equals("2") || list.get(i).getStatus().equals("3")) {
                                                result.add(list.get(i));
                                            }
                                        }
                                        MessageStore.updateFriendsObs(result)
                                                .observeOn(rx.schedulers.Schedulers.io())
                                                .subscribe((rx.functions.Action1<Iterable<FriendMessageBean>>) success -> {
                                                    callback.callBack(true);
                                                });
                                    });
                        } else {
                            callback.callBack(false);
                        }
                    } else {
                        callback.callBack(false);
                    }
                }, throwable -> {
                    callback.callBack(false);
                });
    }

    @Override
    public void getSystemRefresh(int page, LifecycleOwner owner, ResultCallback callback) {
        MessageApi.getInstance().systemList(page, 20)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        if (model.getData() != null && model.getData().getCount() > 0) {
                            String currentDomain = SPUtils.getInstance().getString("currentDomain");
                            MessageStore.systemOf(currentDomain)
                                    .observeOn(rx.schedulers.Schedulers.io())
                                    .subscribe((rx.functions.Action1<List<SystemMessageBean>>) result -> {
                                        List<SystemMessageBean> list = model.getData().getList();
                                        int size = list.size();
                                        for (int i = 0; i < size; i++) {
                                            list.get(i).setBelongDomain(currentDomain);
                                            if (!result.contains(list.get(i))) {
                                                result.add(list.get(i));
                                            }
                                        }
                                        MessageStore.updateSystemObs(result)
                                                .observeOn(rx.schedulers.Schedulers.io())
                                                .subscribe((rx.functions.Action1<Iterable<SystemMessageBean>>) success -> {
                                                    callback.callBack(true);
                                                });
                                    });
                        } else {
                            callback.callBack(false);
                        }
                    } else {
                        callback.callBack(false);
                    }
                }, throwable -> {
                    callback.callBack(false);
                });
    }

    @Override
    public void getNewsRefresh(int page, LifecycleOwner owner, ResultCallback callback) {
        MessageApi.getInstance().newsList(page, 20)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        if (model.getData() != null && model.getData().getCount() > 0) {
                            String currentDomain = SPUtils.getInstance().getString("currentDomain");
                            MessageStore.newsByDomain(currentDomain)
                                    .observeOn(rx.schedulers.Schedulers.io())
                                    .subscribe((rx.functions.Action1<List<NewsMessageBean>>) result -> {
                                        List<NewsMessageBean> list = model.getData().getList();
                                        int size = list.size();
                                        for (int i = 0; i < size; i++) {
                                            list.get(i).setBelongDomain(currentDomain);
                                            if (!result.contains(list.get(i))) {
                                                result.add(list.get(i));
                                            }
                                        }
                                        MessageStore.updateNewsBatch(result)
                                                .observeOn(rx.schedulers.Schedulers.io())
                                                .subscribe((rx.functions.Action1<Iterable<NewsMessageBean>>) success -> {
                                                    callback.callBack(true);
                                                });
                                    });
                        } else {
                            callback.callBack(false);
                        }
                    } else {
                        callback.callBack(false);
                    }
                }, throwable -> {
                    callback.callBack(false);
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void getReplyMeRefresh(int page, LifecycleOwner owner, ResultCallback callback) {
        MessageApi.getInstance().replyList(page, 20)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        if (model.getData() != null && model.getData().getCount() > 0) {
                            List<UserMessageBean> list = toUserMessageBeans(model.getData().getList());
                            String currentDomain = SPUtils.getInstance().getString("currentDomain");
                            List<UserMessageBean> userMessageBeans = MessageStore.replyByDomain(currentDomain);
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                if (!userMessageBeans.contains(list.get(i))) {
                                    UserMessageBean bean = list.get(i);
                                    bean.setBelongDomain(currentDomain);
                                    userMessageBeans.add(bean);
                                }
                            }
                            callback.callBack(MessageStore.updateReply(userMessageBeans));
                        } else {
                            callback.callBack(false);
                        }
                    } else {
                        callback.callBack(false);
                    }
                }, throwable -> {
                    callback.callBack(false);
                });

    }

    @Override
    public void getFriendsUnReadMessage(LifecycleOwner owner, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.unreadFriends(currentDomain)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<List<FriendMessageBean>>) success -> {
                    resultBean.setData(success);
                    resultBean.setResultCode(0);
                    resultCallback.callBack(resultBean);
                });
    }

    @Override
    public void getSystemUnReadMessage(LifecycleOwner owner, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.unreadSystem(currentDomain)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<List<SystemMessageBean>>) success -> {
                    resultBean.setData(success);
                    resultBean.setResultCode(0);
                    resultCallback.callBack(resultBean);
                });
    }

    @Override
    public void getNewsUnReadMessage(LifecycleOwner owner, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.unreadNews(currentDomain)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<List<NewsMessageBean>>) success -> {
                    resultBean.setData(success);
                    resultBean.setResultCode(0);
                    resultCallback.callBack(resultBean);
                });
    }

    @Override
    public void getReplyUnReadMessage(LifecycleOwner owner, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.unreadReply(currentDomain)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<List<UserMessageBean>>) success -> {
                    resultBean.setData(success);
                    resultBean.setResultCode(0);
                    resultCallback.callBack(resultBean);
                });
    }

    @Override
    public void getLightPraiseUnReadMessage(LifecycleOwner owner, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.unreadLightPraise(currentDomain)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<List<PraiseLightBean>>) success -> {
                    resultBean.setData(success);
                    resultBean.setResultCode(0);
                    resultCallback.callBack(resultBean);
                });
    }

    @Override
    public void getUploadPraiseUnReadMessage(LifecycleOwner owner, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.unreadUploadPraise(currentDomain)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<List<PraiseUploadBean>>) success -> {
                    resultBean.setData(success);
                    resultBean.setResultCode(0);
                    resultCallback.callBack(resultBean);
                });
    }

    @Override
    public void getCommentPraiseUnReadMessage(LifecycleOwner owner, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.unreadCommentPraise(currentDomain)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<List<PraiseCommentBean>>) success -> {
                    resultBean.setData(success);
                    resultBean.setResultCode(0);
                    resultCallback.callBack(resultBean);
                });
    }

    @Override
    public void setFriendsAllRead(ResultCallback callback) {
        // The read time (seconds) is what getUnReadMessage compares the server times with.
        SPUtils.getInstance().put("friendMessageTime", System.currentTimeMillis() / 1000);
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.friends(currentDomain)
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe((rx.functions.Action1<List<FriendMessageBean>>) friendMessageBeans -> {
                    int size = friendMessageBeans.size();
                    for (int i = 0; i < size; i++) {
                        friendMessageBeans.get(i).setStatus("1");
                    }
                    callback.callBack(MessageStore.updateFriends(friendMessageBeans));
                });
    }

    @Override
    public void setNewsAllRead(ResultCallback callback) {
        // News messages are the "common" messages that isUnReadMessage checks.
        SPUtils.getInstance().put("commonMessageTime", (int) (System.currentTimeMillis() / 1000));
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.newsByDomain(currentDomain)
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe((rx.functions.Action1<List<NewsMessageBean>>) newsMessageBeans -> {
                    int size = newsMessageBeans.size();
                    for (int i = 0; i < size; i++) {
                        newsMessageBeans.get(i).setStatus("1");
                    }
                    callback.callBack(MessageStore.updateNews(newsMessageBeans));
                });
    }

    @Override
    public void setSystemAllRead(ResultCallback callback) {
        SPUtils.getInstance().put("systemMessageTime", System.currentTimeMillis() / 1000);
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.systemOf(currentDomain)
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe((rx.functions.Action1<List<SystemMessageBean>>) systemMessageBeans -> {
                    int size = systemMessageBeans.size();
                    for (int i = 0; i < size; i++) {
                        systemMessageBeans.get(i).setStatus("1");
                    }
                    callback.callBack(MessageStore.updateSystem(systemMessageBeans));
                });
    }

    @Override
    public void setReplyAllRead(ResultCallback callback) {
        SPUtils.getInstance().put("replyMeMessageTime", System.currentTimeMillis() / 1000);
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.replyOf(currentDomain)
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe((rx.functions.Action1<List<UserMessageBean>>) userMessageBeans -> {
                    int size = userMessageBeans.size();
                    for (int i = 0; i < size; i++) {
                        userMessageBeans.get(i).setStatus("1");
                    }
                    callback.callBack(MessageStore.updateReply(userMessageBeans));
                });
    }

    @Override
    public void setLightPraiseAllRead(ResultCallback callback) {
        SPUtils.getInstance().put("praiseLightTime", System.currentTimeMillis() / 1000);
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.lightPraiseOf(currentDomain)
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe((rx.functions.Action1<List<PraiseLightBean>>) praiseLightBeans -> {
                    int size = praiseLightBeans.size();
                    for (int i = 0; i < size; i++) {
                        praiseLightBeans.get(i).setStatus("1");
                    }
                    callback.callBack(MessageStore.updateLightPraise(praiseLightBeans));
                });
    }

    @Override
    public void setUploadPraiseAllRead(ResultCallback callback) {
        SPUtils.getInstance().put("praiseUploadTime", System.currentTimeMillis() / 1000);
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.uploadPraiseOf(currentDomain)
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe((rx.functions.Action1<List<PraiseUploadBean>>) list -> {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        list.get(i).setStatus("1");
                    }
                    callback.callBack(MessageStore.updateUploadPraise(list));
                });
    }

    @Override
    public void setCommentPraiseAllRead(ResultCallback callback) {
        SPUtils.getInstance().put("praiseCommentTime", System.currentTimeMillis() / 1000);
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        MessageStore.commentPraiseObs(currentDomain)
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe((rx.functions.Action1<List<PraiseCommentBean>>) commentBeans -> {
                    int size = commentBeans.size();
                    for (int i = 0; i < size; i++) {
                        commentBeans.get(i).setStatus("1");
                    }
                    callback.callBack(MessageStore.updateCommentPraise(commentBeans));
                });
    }

    @Override
    public void setSystemReadById(String msgId, ResultCallback callback) {
    }

    @Override
    public void getSystemMessageById(Long id, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean<>();
        SystemMessageBean list = MessageStore.findMessageById(id);
        resultBean.setData(list);
        resultCallback.callBack(resultBean);
    }


    @Override
    public void putFriendMessageType(String alias, String type, LifecycleOwner owner, ResultCallback resultCallback) {
        MessageApi.getInstance().updateFriendMessageType(alias, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        resultCallback.callBack(true);
                    } else {
                        resultCallback.callBack(false);
                    }
                }, e -> {
                    resultCallback.callBack(false);
                });
    }

    @Override
    public void mqttInit(LifecycleOwner owner, ResultCallback callback, String matchId, String mqttKey) {
        if (mqttClient != null) {
            if (mqttClient.isConnected()) {
                subscribeTopic(matchId);
                return;
            }
        }
        String mqttBean = SPUtils.getInstance().getString("mqttBean");
        // An empty string means no cached settings. ReconnectRunnable writes "" here to force a
        // fresh fetch.
        if (mqttBean.isEmpty()) {
            MessageApi.getInstance().mqttBean(mqttKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(model -> {
                        if (model.isSuccess()) {
                            // The settings are cached before connecting, so a later mqttInit skips
                            // the fetch even if this connect fails.
                            SPUtils.getInstance().put("mqttBean", GsonUtils.toJson(model.getData()));
                            connectMqtt(model.getData(), matchId, owner, callback, mqttKey);
                        }
                    }, e -> {
                        // A fetch error is only logged; no connect is tried and no retry is
                        // scheduled.
                        LogUtils.d(e.toString());

                    }, () -> {
                    });
        } else {
            connectMqtt(GsonUtils.fromJson(mqttBean, MqttBean.class), matchId, owner, callback, mqttKey);
        }

    }

    @Override
    public boolean mqttIsConnected() {
        if (mqttClient != null) {
            return mqttClient.isConnected();
        }
        return false;
    }

    @Override
    public void stopMqtt(String id) {
        if (id != null && !id.isEmpty()) {
            if (mqttClient != null) {
                // Must be built exactly like subscribeTopic's "matchscore/app/" + matchId, or the
                // unsubscribe will not match the subscription.
                String[] topic = {"matchscore/app/" + id};
                try {
                    mqttClient.unsubscribe(topic);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        } else {
            //mqtt存在未初始化就停止的情况，所以在未初始化之前需要判断mqtt是否已经初始化
            if (mqttClient != null) {
                // A connected client refuses close, so it is disconnected first.
                try {
                    if (mqttClient.isConnected()) {
                        mqttClient.disconnect();
                    }
                } catch (MqttException e) {
                    e.printStackTrace();
                }
                mqttClient.close();
                mqttClient = null;
            }
        }

    }

    @Override
    public void bandAlias(String alias) {
        PushHelper.PushRequest to = new PushHelper.PushRequest();
        to.type = 2;
        to.alias = alias;
        to.isAlias = true;
        // The shared static sequence is incremented before each push, so every request is sent
        // with a number one higher than the last.
        PushHelper.sequence++;
        PushHelper.getInstance().push(context, PushHelper.sequence, to);
    }

    @Override
    public void bandTags(Set<String> tag) {
        PushHelper.PushRequest to = new PushHelper.PushRequest();
        to.type = 2;
        to.tags = tag;
        to.isAlias = false;
        PushHelper.sequence++;
        PushHelper.getInstance().push(context, PushHelper.sequence, to);
    }

    @Override
    public void deleteAlias(String alias) {
        // 清空极光推送时间
        SPUtils.getInstance().put("jgTime", -1L);
        PushHelper.PushRequest to = new PushHelper.PushRequest();
        to.type = 3;
        to.alias = alias;
        to.isAlias = true;
        PushHelper.sequence++;
        PushHelper.getInstance().push(context, PushHelper.sequence, to);
    }

    @Override
    public void deleteTags(Set<String> tag) {
        PushHelper.PushRequest to = new PushHelper.PushRequest();
        to.type = 3;
        to.tags = tag;
        to.isAlias = false;
        PushHelper.sequence++;
        PushHelper.getInstance().push(context, PushHelper.sequence, to);
    }

    /**
     * 首次调用时创建 mqtt 客户端，设置凭据后发起连接
     */
    public final void connectMqtt(MqttBean data, String matchId, LifecycleOwner owner, ResultCallback callback, String mqttKey) {
        if (mqttClient == null) {
            mqttClient = new MqttAndroidClient(context, "tcp://" + data.getInstance_hosts(), data.getClientId());
            mqttOptions = new MqttConnectOptions();
            mqttOptions.setConnectionTimeout(3);
            mqttOptions.setKeepAliveInterval(90);
            mqttOptions.setAutomaticReconnect(true);
            mqttOptions.setCleanSession(true);
            // Installed only once, so connectComplete always resubscribes with the matchId of the
            // first connectMqtt call. Later match ids are not used here.
            mqttClient.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    subscribeTopic(matchId);
                    LogUtils.d("mqtt", "connectComplete");
                }

                @Override
                public void connectionLost(Throwable throwable) {
                    LogUtils.d("mqtt", "lost");
                    Log.e("close", "connectionLost", throwable);
                }

                @Override
                public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {
                    String msg = new String(mqttMessage.getPayload());
                    Log.w("messageArrived", msg);
                    try {
                        MqttSessionBean session = GsonUtils.fromJson(msg, MqttSessionBean.class);
                        RxBus.get().post("1025", session);
                    } catch (Exception e) {
                        LogUtils.d("数据格式异常，不处理");
                    }

                    try {
                        MqttSessionPictureLiveBean session = GsonUtils.fromJson(msg, MqttSessionPictureLiveBean.class);
                        RxBus.get().post("1026", session);
                    } catch (Exception e) {
                        LogUtils.d("数据格式异常，不处理");
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken deliveryToken) {
                    Log.d("", "");
                    LogUtils.d("mqtt", "deliveryComplete");
                }

            });
        }

        try {
            // Username format is "DeviceCredential|<deviceAccessKeyId>|<instanceId>".
            mqttOptions.setUserName("DeviceCredential|" + data.getDeviceAccessKeyId() + "|" + data.getInstanceId());
            // The password is derived from clientId and the device secret by Tool.macSignature.
            String signature = Tool.macSignature(data.getClientId(), data.getDeviceAccessKeySecret());
            mqttOptions.setPassword(signature.toCharArray());
        } catch (Exception e) {
            Log.e("exception", "setPassword", e);
        }
        try {
            // On failure, MqttConnectCallback schedules a retry. A synchronous MqttException here
            // is only logged, and no retry follows.
            mqttClient.connect(mqttOptions, null, new MqttConnectCallback(this, matchId, owner, callback, mqttKey));
        } catch (MqttException e) {
            Log.e("connect", "exception", e);
        }
    }

    /**
     * Precondition: mqttClient is non-null. A null or empty matchId subscribes to the base topic
     * "matchscore/app"; otherwise the per-match topic is used. QoS is 1. Failures are only logged.
     */
    public final void subscribeTopic(String matchId) {
        try {
            String topic[];
            if (matchId != null && !matchId.isEmpty()) {
                topic = new String[]{"matchscore/app/" + matchId};
            } else {
                topic = new String[]{"matchscore/app"};
            }
            int[] qos = {1};
            mqttClient.subscribe(topic, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken mqttToken) {
                    Log.w("subscribe", "success");
                }

                @Override
                public void onFailure(IMqttToken mqttToken, Throwable throwable) {
                    Log.e("subscribe", "failed", throwable);
                }
            });
        } catch (MqttException e) {
            Log.e("subscribe", "exception", e);
        }
    }

    /**
     * Used by ReconnectRunnable to read the client of a given service instance.
     */
    public static MqttAndroidClient getMqttClient(MessageServiceImpl service) {
        return service.mqttClient;
    }

    /**
     * 转化数据
     */
    public final List<PraiseCommentBean> toPraiseCommentBeans(List<PraiseRCBean> praiseRCBeanList) {
        List<PraiseCommentBean> replyBeans = new ArrayList<>();
        for (int i = 0; i < praiseRCBeanList.size(); i++) {
            PraiseRCBean rlBean = praiseRCBeanList.get(i);
            PraiseCommentBean replyBean = new PraiseCommentBean();
            replyBean.setLikes_id(rlBean.getLikes_id());
            replyBean.setComment_id(rlBean.getComment_id());
            replyBean.setModel_alias(rlBean.getModel_alias());
            replyBean.setModel_id(rlBean.getModel_id());
            replyBean.setModel_type(rlBean.getModel_type());
            replyBean.setContent(rlBean.getContent());
            replyBean.setDateline(rlBean.getDateline());
            PraiseUserDataBean userBean = new PraiseUserDataBean();
            // The user and team rows take likes_id as their id, which ties them to this like
            // record. The same user in two likes gets two rows.
            userBean.setId(rlBean.getLikes_id());
            userBean.setUsername(rlBean.getUser_data().getUsername());
            userBean.setDomain(rlBean.getUser_data().getDomain());
            userBean.setAvatar_url(rlBean.getUser_data().getAvatar_url());
            userBean.setIs_plus(rlBean.getUser_data().getIs_plus());
            userBean.setTeam_id(rlBean.getUser_data().getTeam_id());
            userBean.setCertify_status(rlBean.getUser_data().getCertify_status());
            if (rlBean.getUser_data().getTeam_data() != null) {
                PraiseTeamDataBean teamBean = new PraiseTeamDataBean();
                teamBean.setId(rlBean.getLikes_id());
                teamBean.setTeam_domain(rlBean.getUser_data().getTeam_data().getTeam_domain());
                teamBean.setTeam_tag(rlBean.getUser_data().getTeam_data().getTeam_tag());
                userBean.setTeam_data(teamBean);
            }
            MessageStore.savePraiseUser(userBean);
            replyBeans.add(replyBean);
        }
        return replyBeans;
    }

    /**
     * 转化数据
     */
    public final List<PraiseLightBean> toPraiseLightBeans(List<PraiseRLBean> praiseRLBeanList) {
        List<PraiseLightBean> replyBeans = new ArrayList<>();
        for (int i = 0; i < praiseRLBeanList.size(); i++) {
            PraiseRLBean rlBean = praiseRLBeanList.get(i);
            PraiseLightBean replyBean = new PraiseLightBean();
            replyBean.setLikes_id(rlBean.getLikes_id());
            replyBean.setHlt_id(rlBean.getHlt_id());
            replyBean.setContent(rlBean.getContent());
            replyBean.setDateline(rlBean.getDateline());
            PraiseUserDataBean userDataBean = new PraiseUserDataBean();
            userDataBean.setId(rlBean.getLikes_id());
            userDataBean.setUsername(rlBean.getUser_data().getUsername());
            userDataBean.setDomain(rlBean.getUser_data().getDomain());
            userDataBean.setAvatar_url(rlBean.getUser_data().getAvatar_url());
            userDataBean.setIs_plus(rlBean.getUser_data().getIs_plus());
            userDataBean.setTeam_id(rlBean.getUser_data().getTeam_id());
            userDataBean.setCertify_status(rlBean.getUser_data().getCertify_status());
            if (rlBean.getUser_data().getTeam_data() != null) {
                PraiseTeamDataBean dataBean = new PraiseTeamDataBean();
                dataBean.setId(rlBean.getLikes_id());
                dataBean.setTeam_domain(rlBean.getUser_data().getTeam_data().getTeam_domain());
                dataBean.setTeam_tag(rlBean.getUser_data().getTeam_data().getTeam_tag());
                userDataBean.setTeam_data(dataBean);
            }
            MessageStore.savePraiseUser(userDataBean);
            replyBeans.add(replyBean);
        }
        return replyBeans;
    }

    /**
     * 转化数据
     */
    public final List<PraiseUploadBean> toPraiseUploadBeans(List<PraiseRUBean> praiseRUBeanList) {
        List<PraiseUploadBean> replyBeans = new ArrayList<>();
        for (int i = 0; i < praiseRUBeanList.size(); i++) {
            PraiseRUBean ruBean = praiseRUBeanList.get(i);
            PraiseUploadBean replyBean = new PraiseUploadBean();
            replyBean.setLikes_id(ruBean.getLikes_id());
            replyBean.setVideo_code(ruBean.getVideo_code());
            replyBean.setContent(ruBean.getContent());
            replyBean.setDateline(ruBean.getDateline());
            PraiseUserDataBean userDataBean = new PraiseUserDataBean();
            userDataBean.setId(ruBean.getLikes_id());
            userDataBean.setUsername(ruBean.getUser_data().getUsername());
            userDataBean.setDomain(ruBean.getUser_data().getDomain());
            userDataBean.setAvatar_url(ruBean.getUser_data().getAvatar_url());
            userDataBean.setIs_plus(ruBean.getUser_data().getIs_plus());
            userDataBean.setTeam_id(ruBean.getUser_data().getTeam_id());
            userDataBean.setCertify_status(ruBean.getUser_data().getCertify_status());
            if (ruBean.getUser_data().getTeam_data() != null) {
                PraiseTeamDataBean dataBean = new PraiseTeamDataBean();
                dataBean.setId(ruBean.getLikes_id());
                dataBean.setTeam_domain(ruBean.getUser_data().getTeam_data().getTeam_domain());
                dataBean.setTeam_tag(ruBean.getUser_data().getTeam_data().getTeam_tag());
                userDataBean.setTeam_data(dataBean);
            }
            MessageStore.savePraiseUser(userDataBean);
            replyBeans.add(replyBean);
        }
        return replyBeans;
    }

    /**
     * 转化数据
     */
    public final List<UserMessageBean> toUserMessageBeans(List<ReplySBean> replyBeans) {
        List<UserMessageBean> userMessageBeans = new ArrayList<>();
        for (int i = 0; i < replyBeans.size(); i++) {
            ReplySBean replyBean = replyBeans.get(i);
            UserMessageBean userMessageBean = new UserMessageBean();
            userMessageBean.setMsg_id(replyBean.getMsg_id());
            userMessageBean.setMsg_type(replyBean.getMsg_type());
            userMessageBean.setStatus(replyBean.getStatus());
            userMessageBean.setPull_status(replyBean.getPull_status());
            userMessageBean.setPush_status(replyBean.getPush_status());
            userMessageBean.setDateline(replyBean.getDateline());
            userMessageBean.setJump_link(replyBean.getJump_link());
            UserMsgInfoBean infoBean = new UserMsgInfoBean();
            ReplySBean.MsgInfoBean replyMsgInfoBean = replyBean.getMsg_info();
            // Msg info and extras use msg_id as their id, linking them to the message.
            infoBean.setId(replyBean.getMsg_id());
            infoBean.setAvatar(replyMsgInfoBean.getAvatar());
            infoBean.setUsername(replyMsgInfoBean.getUsername());
            infoBean.setDomain(replyMsgInfoBean.getDomain());
            infoBean.setModel_type(replyMsgInfoBean.getModel_type());
            infoBean.setModel_id(replyMsgInfoBean.getModel_id());
            infoBean.setModel_alias(replyMsgInfoBean.getModel_alias());
            infoBean.setModel_name(replyMsgInfoBean.getModel_name());
            infoBean.setContent(replyMsgInfoBean.getContent());
            if (replyMsgInfoBean.getExtras() != null) {
                UserExtrasBean extrasBean = new UserExtrasBean();
                ReplySBean.MsgInfoBean.ExtrasBean replyExtrasBean = replyMsgInfoBean.getExtras();
                extrasBean.setId(replyBean.getMsg_id());
                extrasBean.setComment_id(replyExtrasBean.getComment_id());
                extrasBean.setGid(replyExtrasBean.getGid());
                extrasBean.setPid(replyExtrasBean.getPid());
                extrasBean.setRid(replyExtrasBean.getRid());
                extrasBean.setTid(replyExtrasBean.getTid());
                MessageStore.saveExtras(extrasBean);
            }
            List<UserMsgTalkInfoBean> talkInfoBeans = new ArrayList<>();
            if (replyBean.getTalk_info() != null && !replyBean.getTalk_info().isEmpty()) {
                List<ReplySBean.TalkInfoBean> talkBeans = replyBean.getTalk_info();
                for (int j = 0; j < talkBeans.size(); j++) {
                    ReplySBean.TalkInfoBean talkInfoBean = talkBeans.get(j);
                    UserMsgTalkInfoBean tBean = new UserMsgTalkInfoBean();
                    tBean.setModel_type(talkInfoBean.getModel_type());
                    tBean.setContent(talkInfoBean.getContent());
                    tBean.setLikes(talkInfoBean.getLikes());
                    tBean.setDislikes(talkInfoBean.getDislikes());
                    tBean.setCreate_time(talkInfoBean.getCreate_time());
                    tBean.setComment_id(talkInfoBean.getComment_id());
                    tBean.setTalkInfoId(replyBean.getMsg_id());
                    // The id joins the decimal digits of msg_id and comment_id. For example,
                    // msg_id 12 and comment_id 345 give 12345. If the joined digits exceed the
                    // long range, Long.valueOf throws NumberFormatException.
                    tBean.setId(Long.valueOf("" + replyBean.getMsg_id() + talkInfoBean.getComment_id()));
                    if (talkInfoBean.getParent_user_data() != null) {
                        ParentUserDataBean parentBean = new ParentUserDataBean();
                        // Only the id, comment_id, is stored for the parent user; no other parent
                        // fields are copied.
                        parentBean.setId(talkInfoBean.getComment_id());
                        MessageStore.saveParentUser(parentBean);
                    }
                    if (talkInfoBean.getUser_data() != null) {
                        ReplySBean.TalkInfoBean.UserDataBean replyUserDataBean = talkInfoBean.getUser_data();
                        UserDataBean dataBean = new UserDataBean();
                        dataBean.setDomain(replyUserDataBean.getDomain());
                        dataBean.setUsername(replyUserDataBean.getUsername());
                        dataBean.setAvatar_url(replyUserDataBean.getAvatar_url());
                        dataBean.setGender(replyUserDataBean.getGender());
                        dataBean.setCountry_id(replyUserDataBean.getCountry_id());
                        dataBean.setTeam_id(replyUserDataBean.getTeam_id());
                        dataBean.setCertify_status(replyUserDataBean.getCertify_status());
                        dataBean.setVip_level(replyUserDataBean.getVip_level());
                        dataBean.setVip_grade(replyUserDataBean.getVip_grade());
                        dataBean.setId(talkInfoBean.getComment_id());
                        dataBean.setAdvanced_identity_status(replyUserDataBean.getAdvanced_identity_status());
                        MessageStore.saveUserData(dataBean);
                    }
                    MessageStore.saveTalkInfo(tBean);
                }
            }
            MessageStore.saveMsgInfo(infoBean);
            userMessageBeans.add(userMessageBean);
        }
        return userMessageBeans;
    }

}
