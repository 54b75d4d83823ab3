package com.ixvolio.video.adapter;

import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.view.MyToastUtils;

/**
 * Answer to a follow from the feed: on success the row's author counts as followed and the button
 * follows; otherwise the server's message shows. The model is null when the request failed.
 */
public class FollowCallback implements ResultCallback<BaseResultModel> {
    public final VideoListAdapter adapter;
    public final int position;
    public final VideoListAdapter.ViewHolder holder;

    public FollowCallback(VideoListAdapter adapter, int position, VideoListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void callBack(BaseResultModel model) {
        if (model != null && model.isSuccess()) {
            adapter.items.get(position).getUser_data().setFollow_status(1);
            adapter.setFollowState(1, holder.getFollowView());
        } else if (model != null) {
            MyToastUtils.showError(model.getMessage());
        }
    }
}
