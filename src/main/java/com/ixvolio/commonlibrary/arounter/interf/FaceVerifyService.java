/*
 * Declares an ARouter provider for the face verification flow: device code lookup and check, token
 * requests, photo upload, status queries and the screens for each step. Every data method answers
 * through a ResultCallback.
 */
package com.ixvolio.commonlibrary.arounter.interf;

import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface FaceVerifyService extends IProvider {
    void checkDeviceCode(String location, ResultCallback callback);
    /**
     * Takes no arguments and no callback, so the caller gets nothing back.
     */
    void clearSecret();
    void getDeviceCode(ResultCallback callback);
    void getFaceStatus(String token, ResultCallback callback);
    void getFirstVerifyToken(String secret, String face, String deviceCode, ResultCallback callback);
    void getSecondVerifyToken(String surl, ResultCallback callback);
    void getVerifyInfo(ResultCallback callback);
    void isOpen(ResultCallback callback);
    void isQualifications(ResultCallback callback);
    void postPhotoInfo(String front, String opposite, String secret, String face, ResultCallback callback);
    /**
     * The only screen launcher here that takes a flag.
     */
    void startToFirstVerifyUI(boolean isFinish);
    void startToSecondVerifyUI();
    void startToShowInfoUI();
    void startToTokenUI();
    /**
     * The only screen launcher here that also takes a ResultCallback.
     */
    void startToVerifyFaceUI(String url, ResultCallback callback);
    void startToVerifyFailUI();
}
