/*
 * Handles the answer to a follow request made from a video page. A null answer or a failure shows
 * an error toast; success updates the loaded list and the page.
 */
package com.ixvolio.me.callback;

import android.view.View;

import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.adapter.VideoPlayer2Adapter;

/**
 * Result of following a video's author from the player: on success every loaded video of that
 * author counts as followed and this page's follow button goes away.
 */
public class FollowCallback implements ResultCallback<BaseResultModel> {
    public final VideoPlayer2Adapter adapter;
    public final VideoPlayer2Adapter.ViewHolder holder;

    public FollowCallback(VideoPlayer2Adapter adapter, VideoPlayer2Adapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void callBack(BaseResultModel model) {
        if (model == null) {
            MyToastUtils.showError("网络异常");
        } else if (model.isSuccess()) {
            // The author is taken from the holder's own position, so the holder must still show
            // the video that was followed.
            String domain = adapter.lightVideoBeans.get(holder.position).getUser_data().getDomain();
            // Scans every loaded video, not only this one: for example, three videos by the same
            // domain all get follow status 1. A null domain matches none.
            for (int i = 0; i < adapter.lightVideoBeans.size(); i++) {
                if (domain != null && domain.equals(adapter.lightVideoBeans.get(i).getUser_data().getDomain())) {
                    adapter.lightVideoBeans.get(i).getUser_data().setFollow_status(1);
                }
            }
            holder.followIcon.setVisibility(View.GONE);
            MyToastUtils.showSuccess("关注成功");
        } else {
            MyToastUtils.showError(model.getMessage());
        }
    }
}
