/*
 * Gives the verification module one FaceVerifyApiService proxy at a time, tied to the api URL that
 * is current when getInstance runs. getInstance compares the stored URL with
 * RetrofitClient.getApiUrl() and builds a fresh instance when they differ. Callers should
 * therefore fetch the client through getInstance for each request rather than keep a reference.
 * Every other method forwards to the same-named interface method and returns its Observable
 * without changes.
 */
package com.ixvolio.faceverify.http;

import com.ixvolio.commonlibrary.componentBean.faceVerifyBean.QualifyBean;
import com.ixvolio.commonlibrary.componentBean.faceVerifyBean.VerifyIsOpenBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.http.RetrofitClient;
import com.ixvolio.faceverify.bean.CheckDeviceCodeBean;
import com.ixvolio.faceverify.bean.SecretKeyBean;
import com.ixvolio.faceverify.bean.VerifyInfoBean;
import com.ixvolio.faceverify.bean.VerifyTokenBean;

import io.reactivex.Observable;

/**
 * The real-name verification module's api client. The client is rebuilt when the api URL changes.
 */
public class HttpRequests {

    private static HttpRequests instance;

    /**
     * The URL this proxy was built for; getInstance compares it on every call.
     */
    private final String url;
    private final FaceVerifyApiService api;

    private HttpRequests(String url) {
        this.url = url;
        // The proxy is bound to url from here on; a change of the api URL needs a new
        // HttpRequests, not a change to this one.
        api = RetrofitClient.getInstance(url).create(FaceVerifyApiService.class);
    }

    /**
     * synchronized makes the check and the replacement one step, so concurrent callers cannot
     * build two instances for the same URL.
     */
    public static synchronized HttpRequests getInstance() {
        String url = RetrofitClient.getApiUrl();
        // Example: the instance was built for URL A, then getApiUrl() starts returning B. The next
        // call finds A not equal to B and replaces the instance. A caller still holding the old
        // object keeps sending to A.
        if (instance == null || !instance.url.equals(url)) {
            instance = new HttpRequests(url);
        }
        return instance;
    }

    public Observable<BaseResultModel<VerifyIsOpenBean>> isOpen() {
        return api.isOpen();
    }

    public Observable<BaseResultModel<QualifyBean>> isQualifications() {
        return api.isQualifications();
    }

    public Observable<BaseResultModel<VerifyTokenBean>> getFirstVerifyToken(String realName, String idNumber, String checkPhoto) {
        return api.getFirstVerifyToken(realName, idNumber, checkPhoto);
    }

    public Observable<BaseResultModel<VerifyTokenBean>> getSecondVerifToken(String deviceCode) {
        return api.getSecondVerifToken(deviceCode);
    }

    public Observable<BaseResultModel<String>> verify(String bizId) {
        return api.verify(bizId);
    }

    public Observable<BaseResultModel<String>> verifyIndulge(String bizId, String deviceCode) {
        return api.verifyIndulge(bizId, deviceCode);
    }

    public Observable<BaseResultModel<String>> secondVerify(String bizId, String deviceCode) {
        return api.secondVerify(bizId, deviceCode);
    }

    public Observable<BaseResultModel<Object>> postPhotoInfo(String handheldUrl, String portraitUrl, String realName, String idNumber, String deviceCode) {
        return api.postPhotoInfo(handheldUrl, portraitUrl, realName, idNumber, deviceCode);
    }

    public Observable<BaseResultModel<VerifyInfoBean>> getVerifyInfo() {
        return api.getVerifyInfo();
    }

    public Observable<BaseResultModel<CheckDeviceCodeBean>> checkDeviceCode(String deviceCode) {
        return api.checkDeviceCode(deviceCode);
    }

    public Observable<BaseResultModel<SecretKeyBean>> getSecretKey(String deviceCode) {
        return api.getSecretKey(deviceCode);
    }
}
