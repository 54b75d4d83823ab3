/*
 * Flips an arrow image by half a turn around its centre, using a rotation that keeps its end
 * angle. The boolean picks the direction, so alternating calls toggle the arrow between upright
 * and upside down.
 */
package com.ixvolio.commonlibrary.utils;

import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class RotateUtils {

    public static void rotateArrow(ImageView imgView, boolean flag) {
        // The pivot uses the view's current size, so before layout it is 0 and the turn happens
        // around the top-left corner.
        float pivotX = imgView.getWidth() / 2f;
        float pivotY = imgView.getHeight() / 2f;
        float fromDegrees = 180f; // 开始弧度
        float toDegrees = 180f; // 要旋转到的弧度

        if (flag) { // 如果flag=true则旋转180度 ，否则旋转180度
            // true animates 180→360 to end upright, and false animates 0→180 to end flipped; each
            // starts where the other one ended.
            toDegrees = 360f;
            fromDegrees = 180f;
        } else {
            toDegrees = 180f;
            fromDegrees = 0f;
        }

        // 创建旋转动画
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
                pivotX, pivotY);
        rotate.setDuration(300);
        // Without fill-after the image would jump back to 0° when the animation ends.
        rotate.setFillAfter(true); // 设置保持动画最后的状态

        imgView.startAnimation(rotate); // 开始动画
    }

    /**
     * Same as the first overload, except the duration in milliseconds is passed in.
     */
    public static void rotateArrow(ImageView imgView, boolean flag,int duration) {
        float pivotX = imgView.getWidth() / 2f;
        float pivotY = imgView.getHeight() / 2f;
        float fromDegrees = 180f; // 开始弧度
        float toDegrees = 180f; // 要旋转到的弧度

        if (flag) { // 如果flag=true则旋转180度 ，否则旋转180度
            toDegrees = 360f;
            fromDegrees = 180f;
        } else {
            toDegrees = 180f;
            fromDegrees = 0f;
        }

        // 创建旋转动画
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
                pivotX, pivotY);
        rotate.setDuration(duration);
        rotate.setFillAfter(true); // 设置保持动画最后的状态

        imgView.startAnimation(rotate); // 开始动画
    }
}
