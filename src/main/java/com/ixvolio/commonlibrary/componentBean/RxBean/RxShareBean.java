package com.ixvolio.commonlibrary.componentBean.RxBean;

/**
 * RxBus event "1009": asks the tab named by tag to share its page.
 */
public class RxShareBean {

    public String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
