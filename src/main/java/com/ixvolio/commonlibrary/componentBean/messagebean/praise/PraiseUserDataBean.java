/*
 * Holds the user behind a praise record (name, domain, avatar, plus flag, team id and certify
 * status) and links it to a PraiseTeamDataBean. getTeam_data loads the team lazily through the
 * attached DaoSession, using this bean's id as the key, and caches it with the key it came from.
 * setTeam_data writes the team's id into id. The int team_id field plays no part in that lookup,
 * and a DaoSession has to be attached before the first read.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean.praise;

import com.green.dao.DaoSession;
import com.green.dao.PraiseTeamDataBeanDao;
import org.greenrobot.greendao.DaoException;

public class PraiseUserDataBean {
    public Long id;
    public String username;
    public String domain;
    public String avatar_url;
    public int is_plus;
    public int team_id;
    public String certify_status;
    public PraiseTeamDataBean team_data;
    /**
     * Key that the cached team_data belongs to; each getTeam_data call compares it with id.
     */
    public transient Long team_data__resolvedKey;
    /** Set by the DAO when this entity is loaded or stored; the relation getters load through it. */
    public transient DaoSession daoSession;

    public PraiseUserDataBean(Long id, String username, String domain, String avatar_url, int is_plus, int team_id, String certify_status) {
        this.id = id;
        this.username = username;
        this.domain = domain;
        this.avatar_url = avatar_url;
        this.is_plus = is_plus;
        this.team_id = team_id;
        this.certify_status = certify_status;
    }

    public PraiseUserDataBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getIs_plus() {
        return is_plus;
    }

    public void setIs_plus(int is_plus) {
        this.is_plus = is_plus;
    }

    public int getTeam_id() {
        return team_id;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }

    public String getCertify_status() {
        return certify_status;
    }

    public void setCertify_status(String certify_status) {
        this.certify_status = certify_status;
    }

    /** To-one relationship, resolved on first access (joined on id). */
    public PraiseTeamDataBean getTeam_data() {
        Long __key = this.id;
        // A fresh load happens when nothing was cached or id has moved; for example, cached under
        // 3 with id now 5. A null id keeps this condition true, so every call reloads.
        if (team_data__resolvedKey == null || !team_data__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PraiseTeamDataBeanDao targetDao = daoSession.getPraiseTeamDataBeanDao();
            // Loaded outside the lock. The locked block sets the value and key together, and when
            // two threads race, the later write stands.
            PraiseTeamDataBean team_dataNew = targetDao.load(__key);
            synchronized (this) {
                team_data = team_dataNew;
                team_data__resolvedKey = __key;
            }
        }
        return team_data;
    }

    public void setTeam_data(PraiseTeamDataBean team_data) {
        synchronized (this) {
            this.team_data = team_data;
            // Replaces this bean's own id with the team's id, or clears it for a null team, so the
            // cache counts as resolved for the new id.
            id = team_data == null ? null : team_data.getId();
            team_data__resolvedKey = id;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
