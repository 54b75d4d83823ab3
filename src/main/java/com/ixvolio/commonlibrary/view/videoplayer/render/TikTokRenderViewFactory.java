/*
 * Gives dkplayer a TextureRenderView that switches to centre crop once a video's size is known and
 * the video is taller than wide. Other videos keep the scale type the player set.
 */
package com.ixvolio.commonlibrary.view.videoplayer.render;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * Render views for the vertical player: portrait videos fill the screen (centre crop), landscape
 * ones keep their whole picture.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context) {
            @Override
            public void setVideoSize(int videoWidth, int videoHeight) {
                super.setVideoSize(videoWidth, videoHeight);
                // For example, 720×1280 is cropped to fill, while 1280×720, or a width of 0 that
                // is not yet known, is not.
                if (videoWidth > 0 && videoHeight > videoWidth) {
                    super.setScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                }
            }
        };
    }
}
