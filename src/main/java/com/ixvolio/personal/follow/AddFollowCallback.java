/*
 * Handles the answer to the follow request from the highlight header. A null model means the
 * request failed and shows a network toast. Success sets the user's follow status to 1 in the
 * adapter's data and on the header's button. Any other answer shows the server's message.
 */
package com.ixvolio.personal.follow;

import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.adapter.VideoPersonalAdapter;

/**
 * Result of following the player from his highlight list header: on success the header shows
 * "followed".
 */
public class AddFollowCallback implements ResultCallback<BaseResultModel> {
    public final VideoPersonalAdapter adapter;
    public final VideoPersonalAdapter.HeaderViewHolder holder;

    public AddFollowCallback(VideoPersonalAdapter adapter, VideoPersonalAdapter.HeaderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void callBack(BaseResultModel model) {
        if (model == null) {
            MyToastUtils.showError("网络异常");
        } else if (model.isSuccess()) {
            adapter.userMatchInfo.getUser().setFollow_status(1);
            adapter.setFollowState(1, holder.followView);
        } else {
            MyToastUtils.showError(model.getMessage());
        }
    }
}
