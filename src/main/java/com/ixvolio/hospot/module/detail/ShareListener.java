package com.ixvolio.hospot.module.detail;

import android.view.View;

import com.ixvolio.hospot.module.videoDetail.VideoDetailActivity;

/**
 * The share dialog's extra (Weibo) button on the video detail: shares the video to Weibo.
 */
public class ShareListener implements View.OnClickListener {

    private final VideoDetailActivity activity;

    public ShareListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareToWeibo();
    }
}
