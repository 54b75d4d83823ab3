package com.ixvolio.live.http;

import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.live.bean.ChatBean;
import com.ixvolio.live.bean.RoomInfoBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The live module's back-end calls: a room's info, the rooms with a tag (size a page, page from 1,
 * scene: where the list shows) and a room's chat; source_type is the platform ("douyu", "huya").
 */
public interface LiveApi {

    @GET("api/live/room/info")
    Observable<BaseResultModel<List<RoomInfoBean>>> getRoomInfo(@Query("room_id") String roomId, @Query("source_type") String sourceType);

    @GET("api/live/room/list")
    Observable<BaseResultModel<List<RoomInfoBean>>> getRoomList(@Query("size") int size, @Query("page") int page, @Query("tags") String tags,
                                                               @Query("source_type") String sourceType, @Query("scene") String scene);

    @GET("api/live/room/chat")
    Observable<BaseResultModel<ChatBean>> getChatList(@Query("room_id") String roomId, @Query("source_type") String sourceType);
}
