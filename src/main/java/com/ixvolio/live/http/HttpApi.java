/*
 * Keeps one lazily created Retrofit service for LiveApi and passes each call's arguments to it in
 * the same order. The first getInstance call builds the service against RetrofitClient's api URL,
 * and later calls reuse it. The returned Observables are passed on untouched, so subscribing,
 * threading and reading BaseResultModel are left to the caller.
 */
package com.ixvolio.live.http;

import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.http.RetrofitClient;
import com.ixvolio.live.bean.ChatBean;
import com.ixvolio.live.bean.RoomInfoBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * The live module's api client.
 */
public class HttpApi {

    private static HttpApi instance;

    private final LiveApi api;

    private HttpApi() {
        api = RetrofitClient.getInstance(RetrofitClient.getApiUrl()).create(LiveApi.class);
    }

    /**
     * synchronized so that a first call from two threads at once cannot create two instances.
     */
    public static synchronized HttpApi getInstance() {
        if (instance == null) {
            instance = new HttpApi();
        }
        return instance;
    }

    public Observable<BaseResultModel<List<RoomInfoBean>>> getRoomInfo(String roomId, String sourceType) {
        return api.getRoomInfo(roomId, sourceType);
    }

    public Observable<BaseResultModel<List<RoomInfoBean>>> getRoomList(int size, int page, String tags, String sourceType, String scene) {
        return api.getRoomList(size, page, tags, sourceType, scene);
    }

    public Observable<BaseResultModel<ChatBean>> getChatList(String roomId, String sourceType) {
        return api.getChatList(roomId, sourceType);
    }
}
