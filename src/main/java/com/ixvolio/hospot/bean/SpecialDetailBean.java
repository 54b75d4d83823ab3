/*
 * Holds a detail record with a title, intro and full text, a list of ContentBean items, share data
 * and a total count, each exposed both as a public field and through a getter and setter.
 */
package com.ixvolio.hospot.bean;

import com.ixvolio.commonlibrary.componentBean.hospotBean.ContentBean;
import com.ixvolio.commonlibrary.componentBean.shareBean.ShareBean;

import java.util.List;

public class SpecialDetailBean {
    public String full_text;
    public String intro_text;
    /**
     * Its items are ContentBean, the type VideoChildrenAdapter takes through setContentList.
     */
    public List<ContentBean> relate_list;
    public ShareBean share_data;
    public String title;
    /**
     * A primitive int, so an unset total reads as 0, never null.
     */
    public int total;

    public String getFull_text() {
        return full_text;
    }

    public String getIntro_text() {
        return intro_text;
    }

    public List<ContentBean> getRelate_list() {
        return relate_list;
    }

    public ShareBean getShare_data() {
        return share_data;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public void setFull_text(String full_text) {
        this.full_text = full_text;
    }

    public void setIntro_text(String intro_text) {
        this.intro_text = intro_text;
    }

    public void setRelate_list(List<ContentBean> relate_list) {
        this.relate_list = relate_list;
    }

    public void setShare_data(ShareBean share_data) {
        this.share_data = share_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
