package com.ixvolio.me.callback;

import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.adapter.FansAdapter;

/**
 * Result of unfollowing the user in one row of a FansAdapter. The service hands over the server's
 * answer, or null when the request failed. On success the row shows as not followed (-1).
 */
public class CancelFollowCallback implements ResultCallback<BaseResultModel> {

    public FansAdapter adapter;
    public int position;

    public CancelFollowCallback(FansAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void callBack(BaseResultModel result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            adapter.items.get(position).setFollow_status(-1);
            adapter.notifyItemChanged(position);
        } else {
            MyToastUtils.showError(result.getMessage());
        }
    }
}
