package com.ixvolio.live.bean;

/**
 * One live room: its id and name, cover (images), the anchor (avatar, nickname, uid on the
 * platform), heat (hits, a digit string), tag code ("0" none, "1" to "7") and what the anchor is
 * playing (online_status 1, 3, 4, 5, 6).
 */
public class RoomInfoBean {
    public String room_id;
    public String room_name;
    public String images;
    public String avatar;
    public String nickname;
    public String hits;
    public String tags;
    public int online_status;
    public String uid;

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getImages() {
        return images;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHits() {
        return hits;
    }

    public String getTags() {
        return tags;
    }

    public int getOnline_status() {
        return online_status;
    }

    public String getUid() {
        return uid;
    }
}
