/*
 * Carries the details of one video item as plain values: URLs, identifiers, type, map, round,
 * weapon and counters. Each of the fifteen public fields has a getter and a setter that read or
 * write it directly, with no validation or conversion, so whatever is stored comes back unchanged.
 * Thirteen fields are strings and start as null; the two status fields are ints and start as 0.
 */
package com.ixvolio.commonlibrary.componentBean.videoBean;

public class VideoDetailBean {

    public String cover_url;
    public String match_code;
    public String forward;
    /**
     * hlt_id and highlight_id are independent fields; setting one leaves the other untouched.
     */
    public String hlt_id;
    public String highlight_id;
    public String type;
    /**
     * An int, unlike string counts such as likes, so an unset value reads as 0 rather than null.
     */
    public int likes_status;
    public String round;
    public String video_url;
    public String favorites;
    public String map;
    public String likes;
    /**
     * Also an int that defaults to 0; no other field in this class depends on it.
     */
    public int follow_status;
    public String comments;
    public String weapon;

    public String getCover_url() {
        return cover_url;
    }

    public String getMatch_code() {
        return match_code;
    }

    public String getForward() {
        return forward;
    }

    public String getHlt_id() {
        return hlt_id;
    }

    public String getHighlight_id(){
        return highlight_id;
    }

    public String getType() {
        return type;
    }

    public int getLikes_status() {
        return likes_status;
    }

    public String getRound() {
        return round;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getFavorites() {
        return favorites;
    }

    public String getMap() {
        return map;
    }

    public String getLikes() {
        return likes;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public String getComments() {
        return comments;
    }

    public String getWeapon() {
        return weapon;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setMatch_code(String match_code) {
        this.match_code = match_code;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public void setHlt_id(String hlt_id) {
        this.hlt_id = hlt_id;
    }

    public void setHighlight_id(String highlight_id) {
        this.highlight_id = highlight_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLikes_status(int likes_status) {
        this.likes_status = likes_status;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setWeapon(String weapon) {
        this.weapon = weapon;
    }


}
