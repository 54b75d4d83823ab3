/*
 * Holds six boolean flags: friends, reply, system and three praise kinds. Each is false until set,
 * and the accessors only read or write them.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean;

public class MessageTimeResultBean {

    /**
     * Fields and getters share names such as isFriends, which Java allows because fields and
     * methods are separate namespaces. JavaBeans introspection derives the property names, such as
     * friends and praiseComment, from the is/set method pairs.
     */
    public boolean isFriends;
    public boolean isPraiseComment;
    public boolean isPraiseLight;
    public boolean isPraiseUpload;
    public boolean isReply;
    public boolean isSystem;

    public boolean isFriends() {
        return isFriends;
    }

    public void setFriends(boolean friends) {
        isFriends = friends;
    }

    public boolean isPraiseComment() {
        return isPraiseComment;
    }

    public void setPraiseComment(boolean praiseComment) {
        isPraiseComment = praiseComment;
    }

    public boolean isPraiseLight() {
        return isPraiseLight;
    }

    public void setPraiseLight(boolean praiseLight) {
        isPraiseLight = praiseLight;
    }

    public boolean isPraiseUpload() {
        return isPraiseUpload;
    }

    public void setPraiseUpload(boolean praiseUpload) {
        isPraiseUpload = praiseUpload;
    }

    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }


}
