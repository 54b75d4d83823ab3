/*
 * Lazily builds one shared Retrofit service for HospotApi and forwards each request to it with its
 * arguments unchanged. The constructor is private, so all access goes through getInstance; the
 * first call creates the service against RetrofitClient's api URL and later calls reuse it. Each
 * method returns the Observable from HospotApi as it is: nothing here subscribes, picks threads or
 * unwraps BaseResultModel, so the caller does all three.
 */
package com.ixvolio.hospot.net;

import com.ixvolio.commonlibrary.componentBean.hospotBean.HospotContentDetailBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.http.RetrofitClient;
import com.ixvolio.hospot.bean.HospotContentBean;
import com.ixvolio.hospot.bean.HospotTabBean;
import com.ixvolio.hospot.bean.SpecialDetailBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * The news module's api client.
 */
public class HttpManager {

    private static HttpManager instance;

    private final HospotApi api;

    private HttpManager() {
        api = RetrofitClient.getInstance(RetrofitClient.getApiUrl()).create(HospotApi.class);
    }

    /**
     * synchronized so that two threads making the first call at the same time cannot each build an
     * instance with its own Retrofit service.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public Observable<BaseResultModel<List<HospotTabBean>>> getTabs() {
        return api.getTabs();
    }

    public Observable<BaseResultModel<HospotContentBean>> getHospotContent(String category, int tabId, int page) {
        return api.getHospotContent(category, tabId, page);
    }

    public Observable<BaseResultModel<List<HospotTabBean>>> getAdList() {
        return api.getAdList();
    }

    public Observable<BaseResultModel<HospotContentDetailBean>> getContentDetail(String alias) {
        return api.getContentDetail(alias);
    }

    /**
     * The payload is typed as Object, so no typed body is parsed here and only the result wrapper
     * carries usable data.
     */
    public Observable<BaseResultModel<Object>> praise(String type, String targetId, String flag) {
        return api.praise(type, targetId, flag);
    }

    public Observable<BaseResultModel<Object>> vote(String voteId, String options) {
        return api.vote(voteId, options);
    }

    public Observable<BaseResultModel<SpecialDetailBean>> getSpecialDetail(String alias) {
        return api.getSpecialDetail(alias);
    }
}
