package com.ixvolio.commonlibrary.componentBean.meBean;

/**
 * One filter option of the highlight screen: name is the value sent, desc the text shown.
 */
public class ScreenTypeBean {

    public String name;
    public String desc;

    public ScreenTypeBean(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
