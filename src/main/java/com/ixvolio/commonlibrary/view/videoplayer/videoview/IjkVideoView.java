package com.ixvolio.commonlibrary.view.videoplayer.videoview;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The app's video view: dkplayer's VideoView (its player comes from the app's VideoViewConfig)
 * with a background picture behind the video.
 */
public class IjkVideoView extends VideoView {

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The picture shown behind the video (e.g. the blurred map while it loads).
     */
    public void setPlayerBackground(int resId) {
        mPlayerContainer.setBackgroundResource(resId);
    }
}
