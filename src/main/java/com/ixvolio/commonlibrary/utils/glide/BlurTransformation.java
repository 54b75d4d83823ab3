/*
 * Blurs a bitmap for Glide with RenderScript's intrinsic Gaussian blur. The constructor creates
 * one RenderScript context and keeps the radius. transform copies the incoming bitmap, blurs it
 * from an input allocation into an output allocation, copies the result back into the copy, and
 * then frees that call's allocations and script. The disk cache key mixes in the radius, so images
 * blurred with different radii are cached separately.
 */
package com.ixvolio.commonlibrary.utils.glide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Android api17版本以上采用的RenderScript进行毛玻璃效果的制作
 */
public class BlurTransformation extends BitmapTransformation {

    public RenderScript rs;
    public int radius;

    public BlurTransformation(Context context, int radius) {
        // One context per instance, shared by every transform call made on this object.
        rs = RenderScript.create(context);
        this.radius = radius;
    }

    @TargetApi(17)
    @Override
    public Bitmap transform(@androidx.annotation.NonNull BitmapPool pool, @androidx.annotation.NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Copying to a mutable ARGB_8888 bitmap leaves Glide's source untouched and gives the
        // 4-byte pixel layout that U8_4 below expects. outWidth and outHeight are not used, so the
        // result keeps the source size.
        Bitmap blurBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        // 初始化用来高斯模糊的工具
        final Allocation input = Allocation.createFromBitmap(rs, blurBitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        final Allocation output = Allocation.createTyped(rs, input.getType());
        // 创建一个高斯模糊脚本
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        scriptIntrinsicBlur.setInput(input);
        // 设置模糊的半径，取值范围0～25
        scriptIntrinsicBlur.setRadius(radius);
        // 将处理结果拷贝到输出分配内存中
        scriptIntrinsicBlur.forEach(output);
        //将计算结果拷贝回输出图像中
        output.copyTo(blurBitmap);
        input.destroy();
        output.destroy();
        scriptIntrinsicBlur.destroy();
        return blurBitmap;
    }

    /**
     * Every instance writes fixed bytes followed by its radius.
     */
    @Override
    public void updateDiskCacheKey(@androidx.annotation.NonNull MessageDigest messageDigest) {
        messageDigest.update(("blur transformation" + radius).getBytes());
    }
}
