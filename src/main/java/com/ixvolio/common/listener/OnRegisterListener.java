package com.ixvolio.common.listener;

/**
 * A child page hands something to its host (UserInfoDetailActivity: switch to the 动态 tab with it).
 */
public interface OnRegisterListener {
    void callBack(Object o);
}
