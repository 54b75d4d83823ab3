package com.ixvolio.hospot.bean;

import com.ixvolio.commonlibrary.componentBean.hospotBean.ContentBean;

import java.util.List;

/**
 * One page of a news tab. The feed tab reads content (articles) and, on its first page, focus
 * (banners), game (the two live games) and special (topics); the topics and video tabs read list.
 */
public class HospotContentBean {

    public List<ContentBean> content;
    public List<ContentBean> focus;
    public List<GameBean> game;
    public List<SpecialBean> special;
    public List<ContentBean> list;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public List<ContentBean> getFocus() {
        return focus;
    }

    public void setFocus(List<ContentBean> focus) {
        this.focus = focus;
    }

    public List<GameBean> getGame() {
        return game;
    }

    public void setGame(List<GameBean> game) {
        this.game = game;
    }

    public List<SpecialBean> getSpecial() {
        return special;
    }

    public void setSpecial(List<SpecialBean> special) {
        this.special = special;
    }

    public List<ContentBean> getList() {
        return list;
    }

    public void setList(List<ContentBean> list) {
        this.list = list;
    }
}
