package com.app.community.module.posting;

import android.view.View;

import com.ixvolio.community.module.postingDetail.PostingDetailActivity;

/**
 * The Weibo target of the post detail's share dialog: shares the post to Weibo.
 */
public class ShareClickListener implements View.OnClickListener {

    private final PostingDetailActivity activity;

    public ShareClickListener(PostingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToWeibo();
    }
}
