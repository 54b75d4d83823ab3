/*
 * Wraps one domain string, set by the constructor or the setter; the no-arg constructor leaves it
 * null.
 */
package com.ixvolio.commonlibrary.componentBean.loginBean;

public class DomainBean {
    public String domain;

    public DomainBean(String domain) {
        this.domain = domain;
    }

    public DomainBean() {
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
