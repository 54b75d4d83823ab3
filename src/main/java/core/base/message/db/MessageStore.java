/*
 * Groups the message module's local database access by message kind: replies, comment, light and
 * upload likes, friend requests, system messages and news. Each kind's public methods go through
 * one private accessor that fetches its CommonDaoUtils from DaoUtilsStore. Every kind offers the
 * same calls: a synchronous List for a domain, an Observable of that list, an Observable of one
 * PAGE_SIZE page, an Observable of its UNREAD rows, and a synchronous insertMulti that reports
 * success. All kinds but replies add a replaceRx write. The Observables are RxJava 1
 * (rx.Observable), not the io.reactivex type that the api clients return.
 */
package core.base.message.db;

import com.ixvolio.commonlibrary.componentBean.messagebean.FriendMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.NewsMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.SystemMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseCommentBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseLightBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseUploadBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseUserDataBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.ParentUserDataBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserDataBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserExtrasBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMsgInfoBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMsgTalkInfoBean;
import com.ixvolio.commonlibrary.utils.dao.CommonDaoUtils;
import com.ixvolio.commonlibrary.utils.dao.DaoManager;
import com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore;

import java.util.List;

import rx.Observable;

/**
 * The message module's local store, over DaoUtilsStore's tables. Every list is the rows of one
 * belongDomain (the logged-in user's domain); pages hold PAGE_SIZE rows, newest first (news oldest
 * first). Writes replace rows with the same key. A row is unread while its status is UNREAD;
 * marking read sets "1".
 */
public class MessageStore {

    /**
     * Passed as the page size to every paged query, so each page call asks for at most 20 rows of
     * one domain.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Passed to every unread query as the status to match; rows with any other status are left
     * out.
     */
    public static final String UNREAD = "0";

    /**
     * Looked up on every call rather than kept in a field, so each accessor below asks
     * DaoUtilsStore.getInstance() afresh.
     */
    private static DaoUtilsStore store() {
        return DaoUtilsStore.getInstance();
    }

    /**
     * Each accessor returns one kind's CommonDaoUtils, and all public methods of that kind go
     * through it, so the table they touch is chosen here.
     */
    private static CommonDaoUtils<UserMessageBean> reply() {
        return store().getUserMessageBeanDaoUtils();
    }

    private static CommonDaoUtils<PraiseCommentBean> commentPraise() {
        return store().getPraiseCommentBeanDaoUtils();
    }

    private static CommonDaoUtils<PraiseLightBean> lightPraise() {
        return store().getPraiseLightBeanDaoUtils();
    }

    private static CommonDaoUtils<PraiseUploadBean> uploadPraise() {
        return store().getPraiseUploadBeanDaoUtils();
    }

    private static CommonDaoUtils<FriendMessageBean> friend() {
        return store().getFriendMessageBeanCommonDaoUtils();
    }

    private static CommonDaoUtils<SystemMessageBean> system() {
        return store().getSystemMessageBeanCommonDaoUtils();
    }

    private static CommonDaoUtils<NewsMessageBean> news() {
        return store().getNewsMessageBeanCommonDaoUtils();
    }

    /**
     * Writes the whole list in one transaction, in the background, replacing stored rows.
     * (CommonDaoUtils.insertMultiRX inserts only, which fails on rows already stored.)
     */
    private static <T> Observable<Iterable<T>> replaceRx(CommonDaoUtils<T> utils, List<T> list) {
        // Calls greenDAO's RxDao on the underlying entityDao, not CommonDaoUtils' own insert
        // helpers. The returned Observable emits the written rows, and as with other RxDao calls
        // the write runs only once something subscribes.
        return utils.entityDao.rx().insertOrReplaceInTx(list);
    }

    // ---- replies to me ----

    public static List<UserMessageBean> replyByDomain(String domain) {
        // Synchronous: the query runs on the calling thread and the List is returned directly,
        // whereas replyOf returns an Observable for the same domain.
        return reply().queryMessageByBelongDomainN(domain);
    }

    public static Observable<List<UserMessageBean>> replyOf(String domain) {
        return reply().queryMessageByBelongDomain(domain);
    }

    public static Observable<List<UserMessageBean>> replyPage(String domain, int page) {
        // Reads the same domain as replyOf, but only one page of PAGE_SIZE rows. The page number
        // is passed through unchanged, so its base is whatever CommonDaoUtils expects.
        return reply().queryMessageByBelongDomain(domain, page, PAGE_SIZE);
    }

    public static Observable<List<UserMessageBean>> unreadReply(String domain) {
        // Returns only this domain's rows whose status equals UNREAD, that is "0".
        return reply().queryUnreadMessageByBelongDomain(domain, UNREAD);
    }

    public static boolean updateReply(List<UserMessageBean> list) {
        // A synchronous bulk write that reports success as a boolean; unlike the other kinds,
        // replies have no replaceRx variant.
        return reply().insertMulti(list);
    }

    /**
     * Each of the reply's related beans is saved with insertOrReplace, so saving a bean whose key
     * is already stored overwrites that row instead of failing.
     */
    public static void saveMsgInfo(UserMsgInfoBean bean) {
        store().getUserMsgInfoBeanCommonDaoUtils().insertOrReplace(bean);
    }

    public static void saveExtras(UserExtrasBean bean) {
        store().getUserExtrasBeanCommonDaoUtils().insertOrReplace(bean);
    }

    public static void saveTalkInfo(UserMsgTalkInfoBean bean) {
        store().getUserMsgTalkInfoBeanCommonDaoUtils().insertOrReplace(bean);
    }

    public static void saveUserData(UserDataBean bean) {
        store().getUserDataBeanCommonDaoUtils().insertOrReplace(bean);
    }

    public static void saveParentUser(ParentUserDataBean bean) {
        store().getParentUserDataBeanCommonDaoUtils().insertOrReplace(bean);
    }

    // ---- likes ----

    /**
     * Stores the liking user and, when set, the user's team row (greenDAO does not store to-one
     * targets by itself).
     */
    public static void savePraiseUser(PraiseUserDataBean bean) {
        // The user row is written before its team, and when team_data is null only the user row is
        // written. The team goes straight to the DaoSession's PraiseTeamDataBeanDao rather than
        // through a DaoUtilsStore accessor.
        store().getPraiseUserDataBeanCommonDaoUtils().insertOrReplace(bean);
        if (bean.team_data != null) {
            DaoManager.getInstance().getDaoSession().getPraiseTeamDataBeanDao().insertOrReplace(bean.team_data);
        }
    }

    /**
     * Comment likes mirror the reply calls; as elsewhere, a List return means a synchronous read.
     */
    public static List<PraiseCommentBean> commentPraiseOf(String domain) {
        return commentPraise().queryPraiseCommentByBelongDomainN(domain);
    }

    public static Observable<List<PraiseCommentBean>> commentPraiseObs(String domain) {
        return commentPraise().queryPraiseCommentByBelongDomain(domain);
    }

    public static Observable<List<PraiseCommentBean>> commentPraisePage(String domain, int page) {
        return commentPraise().queryPraiseCommentByBelongDomain(domain, page, PAGE_SIZE);
    }

    public static Observable<List<PraiseCommentBean>> unreadCommentPraise(String domain) {
        return commentPraise().queryUnreadPraiseCommentByBelongDomain(domain, UNREAD);
    }

    public static boolean updateCommentPraise(List<PraiseCommentBean> list) {
        return commentPraise().insertMulti(list);
    }

    /**
     * Replaces rows with the same key in one transaction, so writing a refreshed page again
     * updates those rows instead of failing.
     */
    public static Observable<Iterable<PraiseCommentBean>> updateCommentPraiseObs(List<PraiseCommentBean> list) {
        return replaceRx(commentPraise(), list);
    }

    public static List<PraiseLightBean> lightPraiseByDomain(String domain) {
        return lightPraise().queryPraiseLightByBelongDomainN(domain);
    }

    /**
     * This is named like commentPraiseOf but returns an Observable; here the synchronous list is
     * lightPraiseByDomain, so go by the return type, not the name.
     */
    public static Observable<List<PraiseLightBean>> lightPraiseOf(String domain) {
        return lightPraise().queryPraiseLightByBelongDomain(domain);
    }

    public static Observable<List<PraiseLightBean>> lightPraisePage(String domain, int page) {
        return lightPraise().queryPraiseLightByBelongDomain(domain, page, PAGE_SIZE);
    }

    public static Observable<List<PraiseLightBean>> unreadLightPraise(String domain) {
        return lightPraise().queryUnreadPraiseLightByBelongDomain(domain, UNREAD);
    }

    public static boolean updateLightPraise(List<PraiseLightBean> list) {
        return lightPraise().insertMulti(list);
    }

    public static Observable<Iterable<PraiseLightBean>> updateLightPraiseObs(List<PraiseLightBean> list) {
        return replaceRx(lightPraise(), list);
    }

    /**
     * Upload likes follow the light-like naming: ByDomain returns the List and Of returns the
     * Observable.
     */
    public static List<PraiseUploadBean> uploadPraiseByDomain(String domain) {
        return uploadPraise().queryPraiseUploadByBelongDomainN(domain);
    }

    public static Observable<List<PraiseUploadBean>> uploadPraiseOf(String domain) {
        return uploadPraise().queryPraiseUploadByBelongDomain(domain);
    }

    public static Observable<List<PraiseUploadBean>> uploadPraisePage(String domain, int page) {
        return uploadPraise().queryPraiseUploadByBelongDomain(domain, page, PAGE_SIZE);
    }

    public static Observable<List<PraiseUploadBean>> unreadUploadPraise(String domain) {
        return uploadPraise().queryUnreadPraiseUploadByBelongDomain(domain, UNREAD);
    }

    public static boolean updateUploadPraise(List<PraiseUploadBean> list) {
        return uploadPraise().insertMulti(list);
    }

    public static Observable<Iterable<PraiseUploadBean>> updateUploadPraiseObs(List<PraiseUploadBean> list) {
        return replaceRx(uploadPraise(), list);
    }

    // ---- friend requests ----

    public static List<FriendMessageBean> friendsOf(String domain) {
        // friendsOf returns the synchronous List, and friends returns the Observable of the same
        // domain.
        return friend().queryFriendMessageByBelongDomainN(domain);
    }

    public static Observable<List<FriendMessageBean>> friends(String domain) {
        return friend().queryFriendMessageByBelongDomain(domain);
    }

    public static Observable<List<FriendMessageBean>> friendsPage(String domain, int page) {
        return friend().queryFriendMessageByBelongDomain(domain, page, PAGE_SIZE);
    }

    public static Observable<List<FriendMessageBean>> unreadFriends(String domain) {
        return friend().queryUnreadFriendMessageByBelongDomain(domain, UNREAD);
    }

    public static boolean updateFriends(List<FriendMessageBean> list) {
        return friend().insertMulti(list);
    }

    public static Observable<Iterable<FriendMessageBean>> updateFriendsObs(List<FriendMessageBean> list) {
        return replaceRx(friend(), list);
    }

    // ---- system messages ----

    public static List<SystemMessageBean> systemByDomain(String domain) {
        // For system messages, ByDomain returns the synchronous List and systemOf returns the
        // Observable.
        return system().querySystemMessageByBelongDomainN(domain);
    }

    public static Observable<List<SystemMessageBean>> systemOf(String domain) {
        return system().querySystemMessageByBelongDomain(domain);
    }

    public static Observable<List<SystemMessageBean>> systemPage(String domain, int page) {
        return system().querySystemMessageByBelongDomain(domain, page, PAGE_SIZE);
    }

    public static Observable<List<SystemMessageBean>> unreadSystem(String domain) {
        return system().queryUnreadSystemMessageByBelongDomain(domain, UNREAD);
    }

    public static boolean updateSystem(List<SystemMessageBean> list) {
        return system().insertMulti(list);
    }

    public static Observable<Iterable<SystemMessageBean>> updateSystemObs(List<SystemMessageBean> list) {
        return replaceRx(system(), list);
    }

    public static SystemMessageBean findMessageById(Long id) {
        // Looks up by primary key only; unlike every other read here, it does not filter on
        // belongDomain.
        return system().queryById(id);
    }

    // ---- news messages ----

    public static List<NewsMessageBean> newsOf(String domain) {
        // News reverses the reply naming: newsOf returns the synchronous List and newsByDomain
        // returns the Observable.
        return news().queryNewsMessageByBelongDomainN(domain);
    }

    public static Observable<List<NewsMessageBean>> newsByDomain(String domain) {
        return news().queryNewsMessageByBelongDomain(domain);
    }

    public static Observable<List<NewsMessageBean>> newsPage(String domain, int page) {
        return news().queryNewsMessageByBelongDomain(domain, page, PAGE_SIZE);
    }

    public static Observable<List<NewsMessageBean>> unreadNews(String domain) {
        return news().queryUnreadNewsMessageByBelongDomain(domain, UNREAD);
    }

    public static boolean updateNews(List<NewsMessageBean> list) {
        return news().insertMulti(list);
    }

    public static Observable<Iterable<NewsMessageBean>> updateNewsBatch(List<NewsMessageBean> list) {
        // This is the news kind's replaceRx write; despite its name it behaves the same as the
        // ...Obs methods of the other kinds.
        return replaceRx(news(), list);
    }
}
