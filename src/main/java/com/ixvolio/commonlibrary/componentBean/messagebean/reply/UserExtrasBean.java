/*
 * Stores the extras of one reply's msg_info: comment_id plus the pid, tid, gid and rid strings,
 * keyed by a Long id. UserMsgInfoBean.getExtras loads it with that bean's id as the key, so the
 * two ids must match for the link to resolve.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean.reply;

public class UserExtrasBean {
    public Long id;
    /**
     * Primitive int, so an absent comment id is stored as 0, whereas talk rows keep their comment
     * ids as Long.
     */
    public int comment_id;
    public String pid;
    public String tid;
    public String gid;
    public String rid;

    public UserExtrasBean(Long id, int comment_id, String pid, String tid, String gid, String rid) {
        this.id = id;
        this.comment_id = comment_id;
        this.pid = pid;
        this.tid = tid;
        this.gid = gid;
        this.rid = rid;
    }

    public UserExtrasBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
