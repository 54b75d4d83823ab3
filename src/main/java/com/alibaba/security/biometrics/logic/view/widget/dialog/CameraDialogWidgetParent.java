/*
 * Sizes the camera preview container inside the dialog layout. Its width comes from the view's own
 * width, and its height is scaled by the preview's width-to-height ratio. The single-camera flag
 * picks which child view is resized: primary or secondary.
 */
package com.alibaba.security.biometrics.logic.view.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import core.bio.sdk.common.util.DimenUtils;

import com.alibaba.security.biometrics.logic.view.widget.BaseCameraWidgetParent;

import java.text.DecimalFormat;

/**
 * 继承BaseCameraWidgetParent
 *
 */
public class CameraDialogWidgetParent extends BaseCameraWidgetParent {

    public CameraDialogWidgetParent(Context context) {
        super(context);
    }

    public CameraDialogWidgetParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraDialogWidgetParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重新设置预览容器的尺寸
     */
    @Override
    public void updateCameraLayout(int previewWidth, int previewHeight, boolean isOpenSingleCamera,
                                   boolean isFrontCamera) {
        // Example: if toDp turns the view width into 150, pxWidth is 300.
        int pxWidth = getCameraSurfaceCircle();
        final DecimalFormat decimalFormat = new DecimalFormat("#0");
        FrameLayout.LayoutParams params;
        if (isOpenSingleCamera) {
            params = (FrameLayout.LayoutParams) primaryView.getLayoutParams();
        } else {
            params = (FrameLayout.LayoutParams) secondaryView.getLayoutParams();
        }
        // The ints are formatted with "#0" and parsed back, so they keep their whole values; doing
        // it as floats makes this a float division rather than integer division. For a 640x480
        // preview the result is about 1.333, so a 300 width gives a height of 400.
        float propotion = Float.parseFloat(decimalFormat.format(previewWidth)) /
                Float.parseFloat(decimalFormat.format(previewHeight));
        float pxHeight = pxWidth * propotion;
        params.width = pxWidth;
        // The height is cast to int, which drops any fraction; the view is also centred in its
        // FrameLayout parent.
        params.height = (int) pxHeight;
        params.gravity = Gravity.CENTER;
        if (isOpenSingleCamera) {
            primaryView.setLayoutParams(params);
        } else {
            secondaryView.setLayoutParams(params);
        }
    }

    private int getCameraSurfaceCircle() {
        // Converts the current width with DimenUtils.toDp and doubles it. Before layout,
        // getWidth() is 0, which gives a width of 0.
        return DimenUtils.toDp(getContext(), getWidth()) * 2;
    }

}
