/*
 * Holds a single credit4 value as a String, which is null until set.
 */
package com.ixvolio.commonlibrary.componentBean.meBean;

public class UserTicketBean {

    public String credit4;

    public String getCredit4() {
        return credit4;
    }

    public void setCredit4(String credit4) {
        this.credit4 = credit4;
    }
}
