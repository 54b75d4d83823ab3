/*
 * Stores one comment of a reply conversation: its text, like and dislike counts, creation time and
 * model type. talkInfoId ties it to the owning UserMessageBean's msg_id. Two lazy to-one links
 * load the author (UserDataBean) and the answered user (ParentUserDataBean) through the attached
 * DaoSession. Both links use comment_id as their key, each with its own resolved-key cache.
 * Because both setters write into the same comment_id, setting one link changes the key the other
 * one reads with.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean.reply;

import com.green.dao.DaoSession;
import com.green.dao.ParentUserDataBeanDao;
import com.green.dao.UserDataBeanDao;
import org.greenrobot.greendao.DaoException;

public class UserMsgTalkInfoBean {
    public Long id;
    /**
     * Shared lookup key for both user links; the author and the answered user are found in their
     * own DAOs under this same number.
     */
    public Long comment_id;
    /**
     * Must hold the owning message's msg_id for this row to appear in that message's talk list.
     */
    public Long talkInfoId;
    public int model_type;
    public String content;
    public String likes;
    public String dislikes;
    public String create_time;
    public UserDataBean user_data;
    /**
     * Key that the user_data cache was filled for. It is kept apart from the parent's key, so each
     * link decides on its own when to reload.
     */
    public transient Long user_data__resolvedKey;
    public ParentUserDataBean parent_user_data;
    public transient Long parent_user_data__resolvedKey;
    /** Set by the DAO when this entity is loaded or stored; the relation getters load through it. */
    public transient DaoSession daoSession;

    public UserMsgTalkInfoBean(Long id, Long comment_id, Long talkInfoId, int model_type, String content, String likes, String dislikes, String create_time) {
        this.id = id;
        this.comment_id = comment_id;
        this.talkInfoId = talkInfoId;
        this.model_type = model_type;
        this.content = content;
        this.likes = likes;
        this.dislikes = dislikes;
        this.create_time = create_time;
    }

    public UserMsgTalkInfoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getComment_id() {
        return comment_id;
    }

    public void setComment_id(Long comment_id) {
        this.comment_id = comment_id;
    }

    public Long getTalkInfoId() {
        return talkInfoId;
    }

    public void setTalkInfoId(Long talkInfoId) {
        this.talkInfoId = talkInfoId;
    }

    public int getModel_type() {
        return model_type;
    }

    public void setModel_type(int model_type) {
        this.model_type = model_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getDislikes() {
        return dislikes;
    }

    public void setDislikes(String dislikes) {
        this.dislikes = dislikes;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /** To-one relationship, resolved on first access (joined on comment_id). */
    public UserDataBean getUser_data() {
        Long __key = this.comment_id;
        // Reload when empty or when comment_id has changed; for example, cached under 5 with
        // comment_id now 8. A null comment_id reloads on every call.
        if (user_data__resolvedKey == null || !user_data__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDataBeanDao targetDao = daoSession.getUserDataBeanDao();
            // Loaded outside the lock; value and key are set together inside it.
            UserDataBean user_dataNew = targetDao.load(__key);
            synchronized (this) {
                user_data = user_dataNew;
                user_data__resolvedKey = __key;
            }
        }
        return user_data;
    }

    public void setUser_data(UserDataBean user_data) {
        synchronized (this) {
            this.user_data = user_data;
            // Writes the author's id into comment_id. getParent_user_data reads the same key, so
            // unless the ids happen to match, its cache no longer fits and its next call reloads
            // under the new id.
            comment_id = user_data == null ? null : user_data.getId();
            user_data__resolvedKey = comment_id;
        }
    }

    /** To-one relationship, resolved on first access (joined on comment_id). */
    public ParentUserDataBean getParent_user_data() {
        Long __key = this.comment_id;
        if (parent_user_data__resolvedKey == null || !parent_user_data__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ParentUserDataBeanDao targetDao = daoSession.getParentUserDataBeanDao();
            // Same pattern as getUser_data: the load runs unlocked, and only the paired assignment
            // is locked.
            ParentUserDataBean parent_user_dataNew = targetDao.load(__key);
            synchronized (this) {
                parent_user_data = parent_user_dataNew;
                parent_user_data__resolvedKey = __key;
            }
        }
        return parent_user_data;
    }

    public void setParent_user_data(ParentUserDataBean parent_user_data) {
        synchronized (this) {
            this.parent_user_data = parent_user_data;
            // The same effect in reverse: setting the parent rewrites comment_id, so a later
            // getUser_data looks up the author under the parent's id.
            comment_id = parent_user_data == null ? null : parent_user_data.getId();
            parent_user_data__resolvedKey = comment_id;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
