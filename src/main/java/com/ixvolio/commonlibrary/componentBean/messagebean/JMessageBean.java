/*
 * Holds one entry made of a module id, a key, a route string, a title, an optional tag and a logo
 * path, in the shape of the JSON sample below. It has no behaviour beyond its accessors.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean;

public class JMessageBean {

    /**
     * {"model_id":"7","key":"52","route":"my://interaction_reward_tab","title":"签到奖励","tag":"","source":"/res/attentionclub/img/attention82.png"}
     */

    public String model_id;                   //模块id
    public String key;                        //功能id
    /**
     * Kept as a raw route string, and nothing here parses or checks it.
     */
    public String route;                      //跳转地址
    public String title;                      //标题
    /**
     * Typed Object rather than String, so its runtime type depends on whatever filled it, and
     * callers need an instanceof check before casting.
     */
    public Object tag;                           //标签
    public String source;                     //logo图

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
