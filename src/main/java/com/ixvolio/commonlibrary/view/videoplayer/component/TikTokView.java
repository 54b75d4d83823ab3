/*
 * Serves as a dkplayer control component. The controller hands it a ControlWrapper through attach,
 * which the tap listener then uses to toggle play. The controller also reports state changes, but
 * only onPlayStateChanged acts on them, showing or hiding the cover; the other callbacks do
 * nothing.
 */
package com.ixvolio.commonlibrary.view.videoplayer.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvolio.commonlibrary.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The overlay of one page of the vertical player (its children come from the page layout): the
 * cover (id iv_thumb) shows until the video plays; a tap pauses or resumes.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    /**
     * Null until attach, so taps before then do nothing.
     */
    public ControlWrapper controlWrapper;

    public TikTokView(@NonNull Context context) {
        super(context);
        init();
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors; being final, a subclass cannot change what the constructors
     * run.
     */
    public final void init() {
        setOnClickListener(v -> {
            if (controlWrapper != null) {
                controlWrapper.togglePlay();
            }
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The cover is looked up at each change because the children come from the page layout;
        // with no iv_thumb, nothing happens.
        View thumb = findViewById(R.id.iv_thumb);
        if (thumb == null) {
            return;
        }
        // Idle, preparing and error show the cover, and playing hides it. Any other state, such as
        // paused, leaves the cover as it was.
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_ERROR) {
            thumb.setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_PLAYING) {
            thumb.setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
