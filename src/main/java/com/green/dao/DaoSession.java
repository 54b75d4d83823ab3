/*
 * Builds one session's set of DAOs over a database: for each of the 17 entity DAOs it copies the
 * config template from the supplied map, gives the copy an identity scope of the requested type,
 * builds the DAO on that copy with this session, and registers the DAO under its entity class. The
 * steps run in that order because each DAO constructor reads the prepared config, and registration
 * needs the finished DAO. Each session gets its own config copies, so the identity scopes made
 * here belong to it alone, and clear() empties only this session's caches. Callers reach the DAOs
 * through the public final fields or through the getters, which return the same instances.
 */
package com.green.dao;

import com.ixvolio.commonlibrary.componentBean.loginBean.DomainBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.FriendMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.NewsMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.SystemMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseCommentBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseLightBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseTeamDataBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseUploadBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseUserDataBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.ParentUserDataBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.TeamDataBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserDataBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserExtrasBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMsgInfoBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMsgTalkInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Extends AbstractDaoSession, whose map from entity class to DAO lets session-level calls such as
 * insert(entity) or delete(entity) find the right DAO from the object's class alone.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DAO configs, each holding the table metadata and the identity
     * scope that clear() empties; they are assigned once in the constructor and never replaced.
     */
    public final DaoConfig domainBeanDaoConfig;
    public final DaoConfig userBeanDaoConfig;
    public final DaoConfig friendMessageBeanDaoConfig;
    public final DaoConfig newsMessageBeanDaoConfig;
    public final DaoConfig systemMessageBeanDaoConfig;
    public final DaoConfig praiseCommentBeanDaoConfig;
    public final DaoConfig praiseLightBeanDaoConfig;
    public final DaoConfig praiseTeamDataBeanDaoConfig;
    public final DaoConfig praiseUploadBeanDaoConfig;
    public final DaoConfig praiseUserDataBeanDaoConfig;
    public final DaoConfig parentUserDataBeanDaoConfig;
    public final DaoConfig teamDataBeanDaoConfig;
    public final DaoConfig userDataBeanDaoConfig;
    public final DaoConfig userExtrasBeanDaoConfig;
    public final DaoConfig userMessageBeanDaoConfig;
    public final DaoConfig userMsgInfoBeanDaoConfig;
    public final DaoConfig userMsgTalkInfoBeanDaoConfig;

    /**
     * One DAO per entity, built once in the constructor on the matching config above; the field
     * and its getter expose the same object.
     */
    public final DomainBeanDao domainBeanDao;
    public final UserBeanDao userBeanDao;
    public final FriendMessageBeanDao friendMessageBeanDao;
    public final NewsMessageBeanDao newsMessageBeanDao;
    public final SystemMessageBeanDao systemMessageBeanDao;
    public final PraiseCommentBeanDao praiseCommentBeanDao;
    public final PraiseLightBeanDao praiseLightBeanDao;
    public final PraiseTeamDataBeanDao praiseTeamDataBeanDao;
    public final PraiseUploadBeanDao praiseUploadBeanDao;
    public final PraiseUserDataBeanDao praiseUserDataBeanDao;
    public final ParentUserDataBeanDao parentUserDataBeanDao;
    public final TeamDataBeanDao teamDataBeanDao;
    public final UserDataBeanDao userDataBeanDao;
    public final UserExtrasBeanDao userExtrasBeanDao;
    public final UserMessageBeanDao userMessageBeanDao;
    public final UserMsgInfoBeanDao userMsgInfoBeanDao;
    public final UserMsgTalkInfoBeanDao userMsgTalkInfoBeanDao;

    /**
     * The map must hold an entry keyed by each of the 17 DAO classes used below; a missing key
     * makes get return null, and the following clone() then throws NullPointerException before any
     * DAO exists. identityScopeType decides whether entities loaded through this session are
     * cached per key and reused on later loads.
     */
    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the database in the base session, which uses it for session-level work such as
        // running transactions.
        super(db);

        // Clones the shared template so that the scope set on the next line does not land in the
        // map's config or reach other sessions built from the same map.
        domainBeanDaoConfig = daoConfigMap.get(DomainBeanDao.class).clone();
        // Must run before the DAO is constructed, because the AbstractDao constructor takes the
        // identity scope from its config at that moment; a DAO built first would work without this
        // session's cache.
        domainBeanDaoConfig.initIdentityScope(identityScopeType);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(identityScopeType);

        friendMessageBeanDaoConfig = daoConfigMap.get(FriendMessageBeanDao.class).clone();
        friendMessageBeanDaoConfig.initIdentityScope(identityScopeType);

        newsMessageBeanDaoConfig = daoConfigMap.get(NewsMessageBeanDao.class).clone();
        newsMessageBeanDaoConfig.initIdentityScope(identityScopeType);

        systemMessageBeanDaoConfig = daoConfigMap.get(SystemMessageBeanDao.class).clone();
        systemMessageBeanDaoConfig.initIdentityScope(identityScopeType);

        praiseCommentBeanDaoConfig = daoConfigMap.get(PraiseCommentBeanDao.class).clone();
        praiseCommentBeanDaoConfig.initIdentityScope(identityScopeType);

        praiseLightBeanDaoConfig = daoConfigMap.get(PraiseLightBeanDao.class).clone();
        praiseLightBeanDaoConfig.initIdentityScope(identityScopeType);

        praiseTeamDataBeanDaoConfig = daoConfigMap.get(PraiseTeamDataBeanDao.class).clone();
        praiseTeamDataBeanDaoConfig.initIdentityScope(identityScopeType);

        praiseUploadBeanDaoConfig = daoConfigMap.get(PraiseUploadBeanDao.class).clone();
        praiseUploadBeanDaoConfig.initIdentityScope(identityScopeType);

        praiseUserDataBeanDaoConfig = daoConfigMap.get(PraiseUserDataBeanDao.class).clone();
        praiseUserDataBeanDaoConfig.initIdentityScope(identityScopeType);

        parentUserDataBeanDaoConfig = daoConfigMap.get(ParentUserDataBeanDao.class).clone();
        parentUserDataBeanDaoConfig.initIdentityScope(identityScopeType);

        teamDataBeanDaoConfig = daoConfigMap.get(TeamDataBeanDao.class).clone();
        teamDataBeanDaoConfig.initIdentityScope(identityScopeType);

        userDataBeanDaoConfig = daoConfigMap.get(UserDataBeanDao.class).clone();
        userDataBeanDaoConfig.initIdentityScope(identityScopeType);

        userExtrasBeanDaoConfig = daoConfigMap.get(UserExtrasBeanDao.class).clone();
        userExtrasBeanDaoConfig.initIdentityScope(identityScopeType);

        userMessageBeanDaoConfig = daoConfigMap.get(UserMessageBeanDao.class).clone();
        userMessageBeanDaoConfig.initIdentityScope(identityScopeType);

        userMsgInfoBeanDaoConfig = daoConfigMap.get(UserMsgInfoBeanDao.class).clone();
        userMsgInfoBeanDaoConfig.initIdentityScope(identityScopeType);

        // Same clone-then-init pair as above; adding an entity needs this pair, its two fields,
        // its DAO construction, its registerDao call, a getter and a line in clear().
        userMsgTalkInfoBeanDaoConfig = daoConfigMap.get(UserMsgTalkInfoBeanDao.class).clone();
        userMsgTalkInfoBeanDaoConfig.initIdentityScope(identityScopeType);

        // Built only after every config is ready; passing this ties each DAO to this session
        // rather than leaving it standalone as the one-argument constructors do.
        domainBeanDao = new DomainBeanDao(domainBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        friendMessageBeanDao = new FriendMessageBeanDao(friendMessageBeanDaoConfig, this);
        newsMessageBeanDao = new NewsMessageBeanDao(newsMessageBeanDaoConfig, this);
        systemMessageBeanDao = new SystemMessageBeanDao(systemMessageBeanDaoConfig, this);
        praiseCommentBeanDao = new PraiseCommentBeanDao(praiseCommentBeanDaoConfig, this);
        praiseLightBeanDao = new PraiseLightBeanDao(praiseLightBeanDaoConfig, this);
        praiseTeamDataBeanDao = new PraiseTeamDataBeanDao(praiseTeamDataBeanDaoConfig, this);
        praiseUploadBeanDao = new PraiseUploadBeanDao(praiseUploadBeanDaoConfig, this);
        praiseUserDataBeanDao = new PraiseUserDataBeanDao(praiseUserDataBeanDaoConfig, this);
        parentUserDataBeanDao = new ParentUserDataBeanDao(parentUserDataBeanDaoConfig, this);
        teamDataBeanDao = new TeamDataBeanDao(teamDataBeanDaoConfig, this);
        userDataBeanDao = new UserDataBeanDao(userDataBeanDaoConfig, this);
        userExtrasBeanDao = new UserExtrasBeanDao(userExtrasBeanDaoConfig, this);
        userMessageBeanDao = new UserMessageBeanDao(userMessageBeanDaoConfig, this);
        userMsgInfoBeanDao = new UserMsgInfoBeanDao(userMsgInfoBeanDaoConfig, this);
        userMsgTalkInfoBeanDao = new UserMsgTalkInfoBeanDao(userMsgTalkInfoBeanDaoConfig, this);

        // Each entity class is paired with the DAO whose type parameter is that class. For
        // example, DomainBean goes with DomainBeanDao, which extends AbstractDao<DomainBean, String>.
        // Pairing a class with another DAO would tie that entity to the wrong table.
        registerDao(DomainBean.class, domainBeanDao);
        registerDao(UserBean.class, userBeanDao);
        registerDao(FriendMessageBean.class, friendMessageBeanDao);
        registerDao(NewsMessageBean.class, newsMessageBeanDao);
        registerDao(SystemMessageBean.class, systemMessageBeanDao);
        registerDao(PraiseCommentBean.class, praiseCommentBeanDao);
        registerDao(PraiseLightBean.class, praiseLightBeanDao);
        registerDao(PraiseTeamDataBean.class, praiseTeamDataBeanDao);
        registerDao(PraiseUploadBean.class, praiseUploadBeanDao);
        registerDao(PraiseUserDataBean.class, praiseUserDataBeanDao);
        registerDao(ParentUserDataBean.class, parentUserDataBeanDao);
        registerDao(TeamDataBean.class, teamDataBeanDao);
        registerDao(UserDataBean.class, userDataBeanDao);
        registerDao(UserExtrasBean.class, userExtrasBeanDao);
        registerDao(UserMessageBean.class, userMessageBeanDao);
        registerDao(UserMsgInfoBean.class, userMsgInfoBeanDao);
        registerDao(UserMsgTalkInfoBean.class, userMsgTalkInfoBeanDao);
    }

    /**
     * Calls clearIdentityScope() on the config of every DAO in the session. This list must match the config fields,
     * or a newly added entity is left out.
     */
    public void clear() {
        // After clearing, the next load of a key reads the row from the database again instead of
        // returning the instance cached earlier in this session; objects already handed out keep
        // their values but are no longer tracked.
        domainBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
        friendMessageBeanDaoConfig.clearIdentityScope();
        newsMessageBeanDaoConfig.clearIdentityScope();
        systemMessageBeanDaoConfig.clearIdentityScope();
        praiseCommentBeanDaoConfig.clearIdentityScope();
        praiseLightBeanDaoConfig.clearIdentityScope();
        praiseTeamDataBeanDaoConfig.clearIdentityScope();
        praiseUploadBeanDaoConfig.clearIdentityScope();
        praiseUserDataBeanDaoConfig.clearIdentityScope();
        parentUserDataBeanDaoConfig.clearIdentityScope();
        teamDataBeanDaoConfig.clearIdentityScope();
        userDataBeanDaoConfig.clearIdentityScope();
        userExtrasBeanDaoConfig.clearIdentityScope();
        userMessageBeanDaoConfig.clearIdentityScope();
        userMsgInfoBeanDaoConfig.clearIdentityScope();
        userMsgTalkInfoBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor; repeated calls give the same object, so every
     * caller shares its identity scope.
     */
    public DomainBeanDao getDomainBeanDao() {
        return domainBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    public FriendMessageBeanDao getFriendMessageBeanDao() {
        return friendMessageBeanDao;
    }

    public NewsMessageBeanDao getNewsMessageBeanDao() {
        return newsMessageBeanDao;
    }

    public SystemMessageBeanDao getSystemMessageBeanDao() {
        return systemMessageBeanDao;
    }

    public PraiseCommentBeanDao getPraiseCommentBeanDao() {
        return praiseCommentBeanDao;
    }

    public PraiseLightBeanDao getPraiseLightBeanDao() {
        return praiseLightBeanDao;
    }

    public PraiseTeamDataBeanDao getPraiseTeamDataBeanDao() {
        return praiseTeamDataBeanDao;
    }

    public PraiseUploadBeanDao getPraiseUploadBeanDao() {
        return praiseUploadBeanDao;
    }

    public PraiseUserDataBeanDao getPraiseUserDataBeanDao() {
        return praiseUserDataBeanDao;
    }

    public ParentUserDataBeanDao getParentUserDataBeanDao() {
        return parentUserDataBeanDao;
    }

    public TeamDataBeanDao getTeamDataBeanDao() {
        return teamDataBeanDao;
    }

    public UserDataBeanDao getUserDataBeanDao() {
        return userDataBeanDao;
    }

    public UserExtrasBeanDao getUserExtrasBeanDao() {
        return userExtrasBeanDao;
    }

    public UserMessageBeanDao getUserMessageBeanDao() {
        return userMessageBeanDao;
    }

    public UserMsgInfoBeanDao getUserMsgInfoBeanDao() {
        return userMsgInfoBeanDao;
    }

    /**
     * Like the other getters, it cannot return null once the constructor has finished, since every
     * DAO field is assigned there with new.
     */
    public UserMsgTalkInfoBeanDao getUserMsgTalkInfoBeanDao() {
        return userMsgTalkInfoBeanDao;
    }

}
