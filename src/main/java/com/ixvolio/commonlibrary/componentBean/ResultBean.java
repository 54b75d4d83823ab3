package com.ixvolio.commonlibrary.componentBean;

/**
 * A service's answer to its caller: 0 ok, -1 local failure, -2 server failure, 30001 logged out,
 * 30002 restricted.
 */
public class ResultBean<T> {

    private int resultCode;
    private String msg;
    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
