/*
 * Wraps one int, open, behind a getter and setter; it reads 0 until set.
 */
package com.ixvolio.commonlibrary.componentBean.faceVerifyBean;

public class VerifyIsOpenBean {

    public int open;

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }
}
