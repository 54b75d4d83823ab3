package com.ixvolio.commonlibrary.router;

/**
 * What the services hand their results to.
 */
public interface ResultCallback<T> {
    void callBack(T t);
}
