/*
 * A greenDAO highlight-like entity whose to-one user link is keyed by likes_id. getUser_data
 * resolves the user through the attached DaoSession and caches it until likes_id moves away from
 * the key it was loaded for. setUser_data rewrites both the user and likes_id in one step.
 * Equality and hashing rest on likes_id.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean.praise;

import androidx.annotation.Nullable;
import com.green.dao.DaoSession;
import com.green.dao.PraiseUserDataBeanDao;
import org.greenrobot.greendao.DaoException;

public class PraiseLightBean {
    public Long likes_id;
    public String hlt_id;
    public String content;
    public String dateline;
    public String status;
    public String belongDomain;
    public PraiseUserDataBean user_data;
    /**
     * Holds the likes_id value that user_data was last loaded for; while it is null, the next get
     * goes to the DAO.
     */
    public transient Long user_data__resolvedKey;
    /** Set by the DAO when this entity is loaded or stored; the relation getters load through it. */
    public transient DaoSession daoSession;

    public PraiseLightBean(Long likes_id, String hlt_id, String content, String dateline, String status, String belongDomain) {
        this.likes_id = likes_id;
        this.hlt_id = hlt_id;
        this.content = content;
        this.dateline = dateline;
        this.status = status;
        this.belongDomain = belongDomain;
    }

    public PraiseLightBean() {
    }

    public Long getLikes_id() {
        return likes_id;
    }

    public void setLikes_id(Long likes_id) {
        this.likes_id = likes_id;
    }

    public String getHlt_id() {
        return hlt_id;
    }

    public void setHlt_id(String hlt_id) {
        this.hlt_id = hlt_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBelongDomain() {
        return belongDomain;
    }

    public void setBelongDomain(String belongDomain) {
        this.belongDomain = belongDomain;
    }

    /** To-one relationship, resolved on first access (joined on likes_id). */
    public PraiseUserDataBean getUser_data() {
        // The user row is fetched by the like's own id.
        Long __key = this.likes_id;
        // The cache is reused only while the key matches. For example, a resolved key of 3 with
        // likes_id still 3 returns the cached user without a query.
        if (user_data__resolvedKey == null || !user_data__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // Without a session, which is the case for a bean never loaded or inserted, there is
            // nothing to load from, so this throws.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PraiseUserDataBeanDao targetDao = daoSession.getPraiseUserDataBeanDao();
            // A missing row gives null, which is cached for this key and not looked up again until
            // likes_id changes.
            PraiseUserDataBean user_dataNew = targetDao.load(__key);
            synchronized (this) {
                user_data = user_dataNew;
                user_data__resolvedKey = __key;
            }
        }
        return user_data;
    }

    public void setUser_data(PraiseUserDataBean user_data) {
        synchronized (this) {
            this.user_data = user_data;
            // The like's key follows the user's id, or becomes null with no user, and the link
            // counts as resolved straight away.
            likes_id = user_data == null ? null : user_data.getId();
            user_data__resolvedKey = likes_id;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * Equality rests on likes_id alone, as for the other message beans.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        if (obj instanceof PraiseLightBean) {
            PraiseLightBean other = (PraiseLightBean) obj;
            // Two beans that both lack likes_id are unequal unless they are the same object.
            if (this.likes_id != null && this.likes_id.equals(other.likes_id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (likes_id != null) ? likes_id.hashCode() : 0;
    }
}
