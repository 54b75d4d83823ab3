/*
 * Holds one CommonDaoUtils wrapper for each greenDAO entity table and hands them out from one
 * shared instance. The static field builds that instance when the class is first initialised. Its
 * constructor pairs each bean class with the matching DAO taken from DaoManager's session, so
 * every wrapper exists before any getter can run. Callers reach a table through getInstance() and
 * then the matching getter. The getters never create or swap a wrapper; each one returns its field
 * as it stands, so all callers share the same wrapper object.
 */
package com.ixvolio.commonlibrary.utils.dao;

import com.ixvolio.commonlibrary.componentBean.loginBean.DomainBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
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
import com.green.dao.DomainBeanDao;
import com.green.dao.FriendMessageBeanDao;
import com.green.dao.NewsMessageBeanDao;
import com.green.dao.ParentUserDataBeanDao;
import com.green.dao.PraiseCommentBeanDao;
import com.green.dao.PraiseLightBeanDao;
import com.green.dao.PraiseUploadBeanDao;
import com.green.dao.PraiseUserDataBeanDao;
import com.green.dao.SystemMessageBeanDao;
import com.green.dao.UserBeanDao;
import com.green.dao.UserDataBeanDao;
import com.green.dao.UserExtrasBeanDao;
import com.green.dao.UserMessageBeanDao;
import com.green.dao.UserMsgInfoBeanDao;
import com.green.dao.UserMsgTalkInfoBeanDao;

/**
 * @des 数据库管理
 */

public class DaoUtilsStore {

    //数据库管理对象 采用单例
    public volatile static DaoUtilsStore instance = new DaoUtilsStore();
    //user 表
    public CommonDaoUtils<UserBean> userDaoUtils;
    /**
     * DomainBean rows; with the user table, this is one of the two tables whose DAO classes
     * MyDbOpenHelper passes to the migration on upgrade.
     */
    public CommonDaoUtils<DomainBean> domainDaoUtils;
    /**
     * The wrappers from here through parentUserDataBeanCommonDaoUtils cover the six bean types
     * imported from the reply package.
     */
    public CommonDaoUtils<UserMessageBean> userMessageBeanDaoCommonDaoUtils;
    public CommonDaoUtils<UserMsgInfoBean> userMsgInfoBeanCommonDaoUtils;
    public CommonDaoUtils<UserExtrasBean> userExtrasBeanCommonDaoUtils;
    public CommonDaoUtils<UserDataBean> userDataBeanCommonDaoUtils;
    public CommonDaoUtils<UserMsgTalkInfoBean> userMsgTalkInfoBeanCommonDaoUtils;
    public CommonDaoUtils<ParentUserDataBean> parentUserDataBeanCommonDaoUtils;
    /**
     * The four praise wrappers cover the bean types imported from the praise package.
     */
    public CommonDaoUtils<PraiseCommentBean> praiseCommentBeanCommonDaoUtils;
    public CommonDaoUtils<PraiseLightBean> praiseLightBeanCommonDaoUtils;
    public CommonDaoUtils<PraiseUploadBean> praiseUploadBeanCommonDaoUtils;
    public CommonDaoUtils<PraiseUserDataBean> praiseUserDataBeanCommonDaoUtils;
    /**
     * The last three wrappers cover the friend, system and news message beans from the messagebean
     * package.
     */
    public CommonDaoUtils<FriendMessageBean> friendMessageBeanCommonDaoUtils;
    public CommonDaoUtils<SystemMessageBean> systemMessageBeanCommonDaoUtils;
    public CommonDaoUtils<NewsMessageBean> newsMessageBeanCommonDaoUtils;


    /**
     * The static field calls this during class initialisation. Each of the fifteen assignments
     * asks DaoManager for its session again and takes one generated DAO from it. If getting a
     * session throws here, the static initialiser fails and Java raises
     * ExceptionInInitializerError. After that, every later use of DaoUtilsStore fails with
     * NoClassDefFoundError.
     */
    public DaoUtilsStore() {
        //初始化各个表格
        userDaoUtils = new CommonDaoUtils<>(UserBean.class, DaoManager.getInstance().getDaoSession().getUserBeanDao());
        // Each line pairs a bean class with the DAO generated for that same bean. Adding a table
        // takes a new field, a new line in this constructor and a getter.
        domainDaoUtils = new CommonDaoUtils<>(DomainBean.class, DaoManager.getInstance().getDaoSession().getDomainBeanDao());
        userMessageBeanDaoCommonDaoUtils = new CommonDaoUtils<>(UserMessageBean.class, DaoManager.getInstance().getDaoSession().getUserMessageBeanDao());
        userMsgInfoBeanCommonDaoUtils = new CommonDaoUtils<>(UserMsgInfoBean.class, DaoManager.getInstance().getDaoSession().getUserMsgInfoBeanDao());
        userExtrasBeanCommonDaoUtils = new CommonDaoUtils<>(UserExtrasBean.class, DaoManager.getInstance().getDaoSession().getUserExtrasBeanDao());
        userDataBeanCommonDaoUtils = new CommonDaoUtils<>(UserDataBean.class, DaoManager.getInstance().getDaoSession().getUserDataBeanDao());
        userMsgTalkInfoBeanCommonDaoUtils = new CommonDaoUtils<>(UserMsgTalkInfoBean.class, DaoManager.getInstance().getDaoSession().getUserMsgTalkInfoBeanDao());
        parentUserDataBeanCommonDaoUtils = new CommonDaoUtils<>(ParentUserDataBean.class, DaoManager.getInstance().getDaoSession().getParentUserDataBeanDao());
        praiseCommentBeanCommonDaoUtils = new CommonDaoUtils<>(PraiseCommentBean.class, DaoManager.getInstance().getDaoSession().getPraiseCommentBeanDao());
        praiseLightBeanCommonDaoUtils = new CommonDaoUtils<>(PraiseLightBean.class, DaoManager.getInstance().getDaoSession().getPraiseLightBeanDao());
        praiseUploadBeanCommonDaoUtils = new CommonDaoUtils<>(PraiseUploadBean.class, DaoManager.getInstance().getDaoSession().getPraiseUploadBeanDao());
        praiseUserDataBeanCommonDaoUtils = new CommonDaoUtils<>(PraiseUserDataBean.class, DaoManager.getInstance().getDaoSession().getPraiseUserDataBeanDao());
        friendMessageBeanCommonDaoUtils = new CommonDaoUtils<>(FriendMessageBean.class, DaoManager.getInstance().getDaoSession().getFriendMessageBeanDao());
        systemMessageBeanCommonDaoUtils = new CommonDaoUtils<>(SystemMessageBean.class, DaoManager.getInstance().getDaoSession().getSystemMessageBeanDao());
        newsMessageBeanCommonDaoUtils = new CommonDaoUtils<>(NewsMessageBean.class, DaoManager.getInstance().getDaoSession().getNewsMessageBeanDao());
    }

    /**
     * Returns the object built during class initialisation. The JVM runs that initialisation under
     * its own lock, so the first caller on any thread already sees a fully built store without any
     * check here.
     */
    public static DaoUtilsStore getInstance() {
        return instance;
    }

    /**
     * 获取user的数据库管理对象
     */
    public CommonDaoUtils<UserBean> getUserBeanDaoUtils() {
        return userDaoUtils;
    }


    /**
     * 获取domain的数据库管理对象
     */
    public CommonDaoUtils<DomainBean> getDomainBeanDaoUtils() {
        return domainDaoUtils;
    }


    /**
     * Like every getter in this class, this returns the field directly, so all callers share one
     * wrapper for the user message table.
     */
    public CommonDaoUtils<UserMessageBean> getUserMessageBeanDaoUtils() {
        return userMessageBeanDaoCommonDaoUtils;
    }


    public CommonDaoUtils<UserMsgInfoBean> getUserMsgInfoBeanCommonDaoUtils() {
        return userMsgInfoBeanCommonDaoUtils;
    }

    public CommonDaoUtils<UserExtrasBean> getUserExtrasBeanCommonDaoUtils() {
        return userExtrasBeanCommonDaoUtils;
    }

    public CommonDaoUtils<UserDataBean> getUserDataBeanCommonDaoUtils() {
        return userDataBeanCommonDaoUtils;
    }

    public CommonDaoUtils<UserMsgTalkInfoBean> getUserMsgTalkInfoBeanCommonDaoUtils() {
        return userMsgTalkInfoBeanCommonDaoUtils;
    }

    public CommonDaoUtils<ParentUserDataBean> getParentUserDataBeanCommonDaoUtils() {
        return parentUserDataBeanCommonDaoUtils;
    }

    public CommonDaoUtils<PraiseCommentBean> getPraiseCommentBeanDaoUtils() {
        return praiseCommentBeanCommonDaoUtils;
    }

    public CommonDaoUtils<PraiseLightBean> getPraiseLightBeanDaoUtils() {
        return praiseLightBeanCommonDaoUtils;
    }

    public CommonDaoUtils<PraiseUploadBean> getPraiseUploadBeanDaoUtils() {
        return praiseUploadBeanCommonDaoUtils;
    }

    public CommonDaoUtils<PraiseUserDataBean> getPraiseUserDataBeanCommonDaoUtils() {
        return praiseUserDataBeanCommonDaoUtils;
    }

    public CommonDaoUtils<FriendMessageBean> getFriendMessageBeanCommonDaoUtils() {
        return friendMessageBeanCommonDaoUtils;
    }

    public CommonDaoUtils<SystemMessageBean> getSystemMessageBeanCommonDaoUtils() {
        return systemMessageBeanCommonDaoUtils;
    }

    public CommonDaoUtils<NewsMessageBean> getNewsMessageBeanCommonDaoUtils() {
        return newsMessageBeanCommonDaoUtils;
    }
}
