/*
 * Stacks two children added with MATCH_PARENT, the matrix-scaled ImageView below and the ClipView
 * overlay above, and keeps one Matrix as the picture's transform. setImageSrc decodes and fits the
 * picture and sets mMinScale. Drags translate the matrix and pinches scale it, each followed by
 * keepInWindow and a copy of the matrix into the ImageView. clip() renders the ImageView into a
 * layout-sized bitmap and cuts out ClipView's window.
 */
package com.ixvolio.commonlibrary.view.clipImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * Avatar crop area: the picture can be moved and pinch-zoomed under a fixed circular window, and
 * clip() returns the square of the picture inside that window.
 */
public class ClipViewLayout extends RelativeLayout {
    public ImageView imageView;
    public ClipView clipView;
    /**
     * Gap between the window and the left and right edges.
     */
    public float mHorizontalPadding;
    /**
     * The only record of the picture's transform. Every gesture changes it, then pushes it to
     * imageView.
     */
    public Matrix mMatrix = new Matrix();
    /**
     * Scale at which the picture just covers the window. Pinches never go below it.
     */
    public float mMinScale = 1f;
    /**
     * Last finger position, so each move translates by the change since the previous event.
     */
    public float mLastX, mLastY;
    public ScaleGestureDetector mScaleDetector;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 30 dp in pixels, e.g. 90 px at density 3.
        mHorizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        imageView = new ImageView(context);
        // The MATRIX scale type is what makes setImageMatrix take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added second, so it draws above the picture.
        clipView = new ClipView(context);
        addView(clipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.BLACK);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] values = new float[9];
                mMatrix.getValues(values);
                // The scale is always uniform, so X alone gives the current zoom.
                float scale = values[Matrix.MSCALE_X];
                float factor = detector.getScaleFactor();
                // Example: with mMinScale 0.5, current scale 0.6 and factor 0.8, the result 0.48
                // is too small, so the factor becomes 0.5/0.6 ≈ 0.833 and the scale lands on 0.5.
                if (scale * factor < mMinScale) {
                    factor = mMinScale / scale;
                }
                // Scaling about the pinch focus keeps the point between the fingers still.
                // keepInWindow then closes any gap this opens.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInWindow();
                imageView.setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    /**
     * Loads the picture at uri (scaled down to about the screen size) and fits it so it covers the
     * window. Once the layout has its size, so it can be called before the first layout.
     */
    public void setImageSrc(Uri uri) {
        if (uri == null) {
            return;
        }
        // A zero width means the window has no size yet, so the call is posted again until layout
        // gives one.
        if (getWidth() == 0) {
            post(() -> setImageSrc(uri));
            return;
        }
        Bitmap bitmap = decode(uri);
        if (bitmap == null) {
            Log.e("ClipViewLayout", "cannot decode " + uri);
            return;
        }
        imageView.setImageBitmap(bitmap);
        RectF window = clipView.getClipRect();
        // The larger ratio makes both sides cover the window. Example: a 300×300 window and a
        // 600×400 bitmap give max(0.5, 0.75) = 0.75, so the picture is 450×300.
        float scale = Math.max(window.width() / bitmap.getWidth(), window.height() / bitmap.getHeight());
        mMinScale = scale;
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        // Centres the scaled picture on the window. With the example and a window centre of
        // (180,400), the offset is (180−225, 400−150) = (−45, 250).
        mMatrix.postTranslate(window.centerX() - bitmap.getWidth() * scale / 2f, window.centerY() - bitmap.getHeight() * scale / 2f);
        imageView.setImageMatrix(mMatrix);
    }

    /**
     * @return the part of the picture inside the window, or null when no picture was loaded
     */
    public Bitmap clip() {
        if (imageView.getDrawable() == null || getWidth() == 0) {
            return null;
        }
        RectF window = clipView.getClipRect();
        // Only imageView is drawn, with its current matrix, into a layout-sized bitmap. The cut
        // therefore uses view coordinates and does not include the dark overlay.
        Bitmap full = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(full);
        imageView.draw(canvas);
        // The casts truncate, e.g. a left of 30.6 becomes 30.
        Bitmap clipped = Bitmap.createBitmap(full, (int) window.left, (int) window.top, (int) window.width(), (int) window.height());
        // createBitmap can return the source itself when the region is the whole bitmap. Recycling
        // it then would destroy the result.
        if (clipped != full) {
            full.recycle();
        }
        return clipped;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a pinch is tracked alongside the drag handling
        // below.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // a finger was added or lifted: restart the drag from the remaining one
                int index = event.getActionIndex() == 0 ? 1 : 0;
                if (index < event.getPointerCount()) {
                    mLastX = event.getX(index);
                    mLastY = event.getY(index);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging is ignored during a pinch or with several fingers, so the two gestures
                // don't both move the picture.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    keepInWindow();
                    imageView.setImageMatrix(mMatrix);
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Moves the picture back so that it always covers the whole window.
     */
    private void keepInWindow() {
        if (imageView.getDrawable() == null) {
            return;
        }
        // The picture's bounds in view coordinates: its intrinsic size mapped through the matrix.
        RectF bounds = new RectF(0, 0, imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight());
        mMatrix.mapRect(bounds);
        RectF window = clipView.getClipRect();
        float dx = 0, dy = 0;
        // Each axis gets the shift that closes a gap. Example: a bounds.left of 40 against a
        // window.left of 30 gives dx = −10. mMinScale keeps the picture at least as large as the
        // window.
        if (bounds.left > window.left) dx = window.left - bounds.left;
        if (bounds.right < window.right) dx = window.right - bounds.right;
        if (bounds.top > window.top) dy = window.top - bounds.top;
        if (bounds.bottom < window.bottom) dy = window.bottom - bounds.bottom;
        mMatrix.postTranslate(dx, dy);
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass reads only the dimensions. The stream is opened again for the real
            // decode.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int target = Math.max(getWidth(), getHeight());
            int sample = 1;
            // Finds the largest power-of-two sample that still leaves a side at least the layout's
            // larger side. Example: a 4000×3000 photo with target 1080 gives sample 2, since
            // 4000/4 = 1000 and 3000/4 are both under 1080, so the picture is decoded at
            // 2000×1500.
            while (options.outWidth / (sample * 2) >= target || options.outHeight / (sample * 2) >= target) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            Log.e("ClipViewLayout", "cannot open " + uri, e);
            return null;
        }
    }

    /**
     * Dark cover with a clear circle (the crop window) and its white outline.
     */
    public class ClipView extends View {
        public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public ClipView(Context context) {
            super(context);
            // With its own software layer, CLEAR leaves transparent pixels over the picture below.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // The CLEAR paint erases the circle out of the dark cover.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setColor(Color.WHITE);
            mBorderPaint.setStrokeWidth(2);
        }

        public RectF getClipRect() {
            // A square whose side is the width minus both paddings, centred vertically. Example:
            // 1080×1920 with padding 90 gives side 900 and top 510.
            float size = getWidth() - 2 * mHorizontalPadding;
            float left = mHorizontalPadding;
            float top = (getHeight() - size) / 2f;
            return new RectF(left, top, left + size, top + size);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            RectF window = getClipRect();
            // A dark translucent cover over the whole view.
            canvas.drawColor(Color.parseColor("#99000000"));
            // The circle is inscribed in the clip square, with the same diameter as its side.
            canvas.drawCircle(window.centerX(), window.centerY(), window.width() / 2f, mPaint);
            canvas.drawCircle(window.centerX(), window.centerY(), window.width() / 2f, mBorderPaint);
        }
    }
}
