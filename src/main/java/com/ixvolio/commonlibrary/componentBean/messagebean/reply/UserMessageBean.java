/*
 * Stores one reply message for local use, keyed by msg_id and tagged with belongDomain, with two
 * lazily loaded links through the attached DaoSession. getMsg_info fetches the UserMsgInfoBean
 * whose key equals msg_id and caches it beside that key, reloading if msg_id changes. getTalk_info
 * runs a query for the UserMsgTalkInfoBean rows tied to msg_id and keeps the first list it gets. A
 * DaoSession must be attached before either link is first read, and equality and hashing rest on
 * msg_id.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean.reply;

import androidx.annotation.Nullable;
import com.green.dao.DaoSession;
import com.green.dao.UserMsgInfoBeanDao;
import com.green.dao.UserMsgTalkInfoBeanDao;
import org.greenrobot.greendao.DaoException;
import java.util.List;

public class UserMessageBean {
    public Long msg_id;
    public String msg_type;
    public String status;
    public String pull_status;
    public String dateline;
    public String push_status;
    public String jump_link;
    public String belongDomain;
    public UserMsgInfoBean msg_info;
    /**
     * Key that the cached msg_info was loaded or set for; getMsg_info compares it with msg_id.
     */
    public transient Long msg_info__resolvedKey;
    /**
     * Null until first read; after that, getTalk_info returns this same list.
     */
    public List<UserMsgTalkInfoBean> talk_info;
    /** Set by the DAO when this entity is loaded or stored; the relation getters load through it. */
    public transient DaoSession daoSession;

    public UserMessageBean(Long msg_id, String msg_type, String status, String pull_status, String dateline, String push_status, String jump_link, String belongDomain) {
        this.msg_id = msg_id;
        this.msg_type = msg_type;
        this.status = status;
        this.pull_status = pull_status;
        this.dateline = dateline;
        this.push_status = push_status;
        this.jump_link = jump_link;
        this.belongDomain = belongDomain;
    }

    public UserMessageBean() {
    }

    public Long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(Long msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPull_status() {
        return pull_status;
    }

    public void setPull_status(String pull_status) {
        this.pull_status = pull_status;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getPush_status() {
        return push_status;
    }

    public void setPush_status(String push_status) {
        this.push_status = push_status;
    }

    public String getJump_link() {
        return jump_link;
    }

    public void setJump_link(String jump_link) {
        this.jump_link = jump_link;
    }

    public String getBelongDomain() {
        return belongDomain;
    }

    public void setBelongDomain(String belongDomain) {
        this.belongDomain = belongDomain;
    }

    /** To-one relationship, resolved on first access (joined on msg_id). */
    public UserMsgInfoBean getMsg_info() {
        Long __key = this.msg_id;
        // Reload if nothing is cached or msg_id has changed; for example, cached for 42 while
        // msg_id is now 43. With a null msg_id the resolved key also stays null, so every call
        // queries again and needs the session.
        if (msg_info__resolvedKey == null || !msg_info__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserMsgInfoBeanDao targetDao = daoSession.getUserMsgInfoBeanDao();
            // Loaded outside the lock. Only the paired assignments are locked, so value and key
            // change together.
            UserMsgInfoBean msg_infoNew = targetDao.load(__key);
            synchronized (this) {
                msg_info = msg_infoNew;
                msg_info__resolvedKey = __key;
            }
        }
        return msg_info;
    }

    public void setMsg_info(UserMsgInfoBean msg_info) {
        synchronized (this) {
            this.msg_info = msg_info;
            // Rewrites msg_id to the info's id, or to null for a null info, which also changes
            // this bean's equality and hash.
            msg_id = msg_info == null ? null : msg_info.getId();
            msg_info__resolvedKey = msg_id;
        }
    }

    /** To-many relationship, resolved on first access (rows whose talkInfoId is this msg_id). */
    public List<UserMsgTalkInfoBean> getTalk_info() {
        // Only a null list triggers the query. This getter never reloads once a list is held, even
        // if msg_id changes later.
        if (talk_info == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserMsgTalkInfoBeanDao targetDao = daoSession.getUserMsgTalkInfoBeanDao();
            List<UserMsgTalkInfoBean> talk_infoNew = targetDao._queryUserMessageBean_Talk_info(msg_id);
            synchronized (this) {
                // Checked again under the lock, so if two threads both queried, the first stored
                // list wins and callers share one instance.
                if (talk_info == null) {
                    talk_info = talk_infoNew;
                }
            }
        }
        return talk_info;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * Equality rests on msg_id alone, as for the other message beans.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        if (obj instanceof UserMessageBean) {
            UserMessageBean other = (UserMessageBean) obj;
            // A null msg_id equals only the same instance, which matches hashCode returning 0 for
            // that case.
            if (this.msg_id != null && this.msg_id.equals(other.msg_id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (msg_id != null) ? msg_id.hashCode() : 0;
    }
}
