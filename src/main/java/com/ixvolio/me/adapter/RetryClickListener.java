/*
 * Retries generation for the callback's stored adapter and list index; each retry builds a fresh
 * CreateLightCallback through generateLightVideo.
 */
package com.ixvolio.me.adapter;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {

    private final CreateLightCallback callback;

    public RetryClickListener(CreateLightCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onClick(View v) {
        callback.adapter.generateLightVideo(callback.position);
    }
}
