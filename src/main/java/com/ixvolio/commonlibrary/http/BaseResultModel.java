/*
 * Generic holder that pairs a payload of type T with a success flag, a message and an error code.
 */
package com.ixvolio.commonlibrary.http;

/**
 * The back end's envelope around every answer.
 */
public class BaseResultModel<T> {

    private boolean success;
    private String message;
    private T data;
    /**
     * It has no setter, so it stays 0 unless the field is written directly.
     */
    private int errcode;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getErrcode() {
        return errcode;
    }
}
