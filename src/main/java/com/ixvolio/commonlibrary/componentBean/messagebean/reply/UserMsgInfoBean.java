/*
 * Stores the msg_info part of a reply message: who replied (avatar, name, domain), what was
 * replied on (model type, id, alias, name) and the text, keyed by a Long id. Its extras are a lazy
 * to-one link. getExtras loads the UserExtrasBean whose key equals this id through the attached
 * DaoSession and caches it with that key. setExtras copies the extras' id into id. UserMessageBean
 * reaches this row by its msg_id, so both links resolve only when msg_id, this id and the extras'
 * id are the same number.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean.reply;

import com.green.dao.DaoSession;
import com.green.dao.UserExtrasBeanDao;
import org.greenrobot.greendao.DaoException;

public class UserMsgInfoBean {
    public Long id;
    public String avatar;
    public String username;
    public String domain;
    public String model_type;
    public String model_id;
    public String model_alias;
    public String model_name;
    public String content;
    public UserExtrasBean extras;
    /**
     * Key that the cached extras were loaded or set for; when it differs from id, the next
     * getExtras reloads.
     */
    public transient Long extras__resolvedKey;
    /** Set by the DAO when this entity is loaded or stored; the relation getters load through it. */
    public transient DaoSession daoSession;

    public UserMsgInfoBean(Long id, String avatar, String username, String domain, String model_type, String model_id, String model_alias, String model_name, String content) {
        this.id = id;
        this.avatar = avatar;
        this.username = username;
        this.domain = domain;
        this.model_type = model_type;
        this.model_id = model_id;
        this.model_alias = model_alias;
        this.model_name = model_name;
        this.content = content;
    }

    public UserMsgInfoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getModel_type() {
        return model_type;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getModel_alias() {
        return model_alias;
    }

    public void setModel_alias(String model_alias) {
        this.model_alias = model_alias;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** To-one relationship, resolved on first access (joined on id). */
    public UserExtrasBean getExtras() {
        Long __key = this.id;
        // Loads again when nothing is cached or id has changed; for example, extras cached for 10
        // with id now 11. A null id reloads on every call.
        if (extras__resolvedKey == null || !extras__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserExtrasBeanDao targetDao = daoSession.getUserExtrasBeanDao();
            // The DAO call sits outside the lock; the locked block sets value and key in one step.
            UserExtrasBean extrasNew = targetDao.load(__key);
            synchronized (this) {
                extras = extrasNew;
                extras__resolvedKey = __key;
            }
        }
        return extras;
    }

    public void setExtras(UserExtrasBean extras) {
        synchronized (this) {
            this.extras = extras;
            // Replaces this bean's own id with the extras' id, or null for null extras, and marks
            // the cache as resolved for it.
            id = extras == null ? null : extras.getId();
            extras__resolvedKey = id;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
