/*
 * Center-crops a bitmap to the requested size with Glide, then redraws it with rounded corners of
 * a fixed radius. Each instance keeps its own radius, which drives transform, the disk cache key,
 * equals and hashCode, so Glide treats transforms with equal radii as the same. The static radius
 * holds the value from the most recently constructed instance, and the public two-argument
 * roundCrop and getId use it.
 */
package com.ixvolio.commonlibrary.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆角图片实现，先居中裁剪再绘制圆角
 */

public class CenterCropRoundCornerTransform extends CenterCrop {

    /**
     * Static field, set by each constructor call and used by the two-argument roundCrop.
     */
    public static float radius = 0f; // 圆角半径

    private final float mRadius;

    public CenterCropRoundCornerTransform(int radius) {
        CenterCropRoundCornerTransform.radius = radius;
        mRadius = radius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap transform = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, transform, mRadius);
    }

    public static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        return roundCrop(pool, source, radius);
    }

    /**
     * Paints the whole source through a clamped shader into a rounded rectangle of the same size,
     * so only the corner areas outside the arcs are left unpainted. For a 200x200 source and a
     * radius of 20, each corner is cut along an arc of 20 pixels. A null source yields null.
     */
    private static Bitmap roundCrop(BitmapPool pool, Bitmap source, float radius) {
        if (source == null) return null;

        // Reuses a pooled bitmap of exactly this size when the pool supplies one, and otherwise
        // allocates a new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    public String getId() {
        // Rounding makes fractional radii collapse, so a radius of 12.6 gives the same id suffix
        // as 13.
        return CenterCropRoundCornerTransform.class.getName() + Math.round(radius);
    }

    @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((CenterCropRoundCornerTransform.class.getName() + mRadius).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundCornerTransform
                && ((CenterCropRoundCornerTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return CenterCropRoundCornerTransform.class.getName().hashCode() * 31 + Float.floatToIntBits(mRadius);
    }
}
