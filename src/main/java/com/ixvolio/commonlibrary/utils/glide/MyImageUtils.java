/*
 * Static helpers that start Glide loads for a URL or drawable resource id and deliver the result
 * either to a View background, through a SimpleTarget that calls setBackground, or straight into
 * an ImageView. Every loader except loadVideoCover first casts the Context to Activity and returns
 * without loading once that Activity is destroyed, so callers must pass an Activity. Each method
 * builds a RequestBuilder from Glide.with, applies RequestOptions for placeholder, error image and
 * transformations such as RoundedCorners, CenterCrop, CircleCrop or a blur, then calls into.
 * loadTransformCircle and loadTransformCorner instead return an unstarted builder, and the circle
 * loaders reuse loadTransformCircle as their error request.
 */
package com.ixvolio.commonlibrary.utils.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.blankj.utilcode.util.ImageUtils;
import com.ixvolio.commonlibrary.R;

/**
 * glide 封装
 */
public class MyImageUtils {

    @SuppressLint("CheckResult")
    public static void loadBackground(Context mContext, String url, View v) {
        // The cast throws ClassCastException for a non-Activity context, and the early return
        // keeps Glide.with from being called on a destroyed Activity, which Glide rejects with
        // IllegalArgumentException.
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> load = Glide.with(mContext).load(url);
        // A SimpleTarget is used because the drawable goes to a plain View's background rather
        // than an ImageView; only onResourceReady is overridden, so a failed load leaves the
        // current background in place.
        load.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                v.setBackground(resource);
            }
        });

    }

    @SuppressLint("CheckResult")
    public static void loadBackgroundPlace(Context mContext, String url, int cornerSize, View v) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> load = Glide.with(mContext).load(url);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.library_icon_image_default_bg);
        // Rounds the loaded image with a radius of cornerSize pixels, for example 12 gives 12 px
        // corners.
        requestOptions.transform(new RoundedCorners(cornerSize));
        load.apply(requestOptions);
        load.into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                v.setBackground(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                v.setBackground(resource);
            }
        });

    }

    @SuppressLint("CheckResult")
    public static void loadBackgroundSmall(Context mContext, String url, int cornerSize, View v) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> load = Glide.with(mContext).load(url);
        RequestOptions requestOptions = new RequestOptions();
        // Same pipeline as loadBackgroundPlace; only the placeholder drawable differs, using the
        // small default image.
        requestOptions.placeholder(R.drawable.library_icon_small_image_default_bg);
        requestOptions.transform(new RoundedCorners(cornerSize));
        load.apply(requestOptions);
        load.into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                v.setBackground(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                v.setBackground(resource);
            }
        });

    }

    @SuppressLint("CheckResult")
    public static void loadBackground(Context mContext, String url, int errorRes, int cornerSize, View v) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> load = Glide.with(mContext).load(url);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.library_icon_image_default_bg);
        requestOptions.transform(new RoundedCorners(cornerSize));
        load.apply(requestOptions);
        // On failure the listener builds the error background itself, so the errorRes image gets
        // the same rounding as a successful load.
        load.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // ImageUtils turns errorRes into a Bitmap, toRoundCorner clips it with radius
                // (float) cornerSize, and bitmap2Drawable wraps it so it can be passed to
                // setBackground.
                Bitmap mBitmap = ImageUtils.getBitmap(errorRes);
                Bitmap mBitmap1 = ImageUtils.toRoundCorner(mBitmap, (float) cornerSize);
                Drawable mDrawable = ImageUtils.bitmap2Drawable(mBitmap1);

                v.setBackground(mDrawable);
                // Returning false lets Glide go on to notify the target, whose onLoadFailed is not
                // overridden, so the background set here stays.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false leaves delivery of the successful drawable to the SimpleTarget
                // below.
                return false;
            }
        });
        load.into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                v.setBackground(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                v.setBackground(resource);
            }
        });

    }

    @SuppressLint("CheckResult")
    public static void loadBackgroundError(Context mContext, String url, int res, View v) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> load = Glide.with(mContext).load(url);
        RequestOptions requestOptions = new RequestOptions();
        // The error resource reaches the View only because onLoadFailed below copies the
        // errorDrawable it is handed into the background.
        requestOptions.error(res);
        // The transformation array is empty, so unlike the rounded variants no shape is listed for
        // this load.
        requestOptions.transform(new Transformation[0]);
        load.apply(requestOptions);
        load.into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                v.setBackground(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                v.setBackground(resource);
            }
        });

    }

    @SuppressLint("CheckResult")
    public static void loadBackgroundBlur(Context mContext, String url, View container) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> load = Glide.with(mContext).load(url);
        // BlurTransformation is applied as the bitmap transform, so the background receives the
        // blurred copy, not the original image.
        load.apply(RequestOptions.bitmapTransform(new BlurTransformation(mContext, 20)));
        load.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                container.setBackground(resource);
            }
        });
    }

    /**
     * Same steps as loadBackgroundBlur, differing only in the missing CheckResult suppression.
     */
    public static void loadBlurBackgroud(Context mContext, String url, View container) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> load = Glide.with(mContext).load(url);
        load.apply(RequestOptions.bitmapTransform(new BlurTransformation(mContext, 20)));
        load.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                container.setBackground(resource);
            }
        });
    }

    public static void loadBlurImage(Context mContext, String url, ImageView imageView) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> load = Glide.with(mContext).load(url);
        load.apply(RequestOptions.bitmapTransform(new BlurTransformation(mContext, 20)));
        load.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The scale type is switched only when the blurred drawable arrives, so the
                // ImageView keeps its previous scale type while loading.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageDrawable(resource);
            }
        });
    }

    public static void loadCircleImage(Context mContext, String url, ImageView imageView) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        //设置错误占位图
        RequestBuilder<Drawable> load = Glide.with(mContext).load(url);
        // CircleCrop shapes the loaded image; the error drawable is the default team header.
        load.apply(new RequestOptions()
                .transform(new CircleCrop())
                .error(R.drawable.library_icon_default_team_header));
        // The error request loads the same default header through loadTransformCircle, so a failed
        // URL also shows a circular image; it uses the ImageView's own context instead of
        // mContext.
        load.error(loadTransformCircle(imageView.getContext(), R.drawable.library_icon_default_team_header));
        load.into(imageView);
    }

    public static void loadCircleImageError(Context mContext, String url, ImageView imageView) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        //设置错误占位图
        RequestBuilder<Drawable> load = Glide.with(mContext).load(url);
        load.apply(new RequestOptions()
                .transform(new CircleCrop())
                .error(R.drawable.library_icon_default_team_header));
        load.error(loadTransformCircle(imageView.getContext(), R.drawable.library_icon_default_team_header));
        load.into(imageView);
    }

    public static void loadCornerImage(Context mContext, String url, int cornerLength, ImageView imageView) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> load = Glide.with(mContext).load(url);
        // Transformations run in the listed order, so the image is first cropped to the view's
        // bounds and only then rounded, keeping all four corners visible.
        load.apply(new RequestOptions()
                .transform(
                        // 指定图片的缩放类型为 centerCrop (同样也是需要现将图片大小缩放到合适大小后进行处理)
                        new CenterCrop(),
                        // 指定圆角的半径
                        new RoundedCorners(cornerLength)));
        load.into(imageView);
    }

    public static void loadCornerImageError(Context mContext, String url, int cornerLength, ImageView imageView) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> load = Glide.with(mContext).load(url);
        load.apply(new RequestOptions()
                .transform(
                        // 指定图片的缩放类型为 centerCrop (同样也是需要现将图片大小缩放到合适大小后进行处理)
                        new CenterCrop(),
                        // 指定圆角的半径
                        new RoundedCorners(cornerLength)).error(R.drawable.library_icon_image_default_bg));
        // Adds only an error drawable to loadCornerImage; the placeholder stays unset, so the view
        // keeps its old content until the load ends.
        load.into(imageView);
    }

    public static void loadCornerImagePlaceError(Context mContext, String url, int cornerLength, ImageView imageView) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> load = Glide.with(mContext).load(url);
        load.apply(new RequestOptions()
                .transform(
                        // 指定图片的缩放类型为 centerCrop (同样也是需要现将图片大小缩放到合适大小后进行处理)
                        new CenterCrop(),
                        // 指定圆角的半径
                        new RoundedCorners(cornerLength)).placeholder(R.drawable.library_icon_image_default_bg)
                .error(R.drawable.library_icon_image_default_bg));
        // Shows the default image both while loading and after a failure, so the view is never
        // left blank.
        load.into(imageView);
    }

    public static void loadNormalImage(Context mContext, String url, ImageView imageView) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        // No options at all: no placeholder, no error image, no transformation.
        Glide.with(mContext).load(url).into(imageView);
    }

    public static void loadNormalImageError(Context mContext, String url, ImageView imageView) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> load = Glide.with(mContext).load(url);
        load.apply(new RequestOptions().error(R.drawable.library_icon_image_default_bg));
        load.into(imageView);
    }

    public static void loadNormalImagePlaceError(Context mContext, String url, ImageView imageView) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> load = Glide.with(mContext).load(url);
        // Same default image for placeholder and error, matching loadCornerImagePlaceError without
        // the rounding.
        load.apply(new RequestOptions().placeholder(R.drawable.library_icon_image_default_bg)
                .error(R.drawable.library_icon_image_default_bg));
        load.into(imageView);
    }

    /**
     * Returns the builder without calling into, so the caller decides the target, or, as in
     * loadCircleImage, passes it to error; no destroyed check is made here.
     */
    public static RequestBuilder<Drawable> loadTransformCircle(Context mContext, @DrawableRes int res) {
        // Boxing with Integer.valueOf selects Glide's resource-id load overload for res.
        RequestBuilder<Drawable> load = Glide.with(mContext).load(Integer.valueOf(res));
        load.apply(new RequestOptions().centerCrop().transform(new CircleCrop()));
        return load;
    }

    public static RequestBuilder<Drawable> loadTransformCorner(Context mContext, @DrawableRes int res, int cornerLength) {
        RequestBuilder<Drawable> load = Glide.with(mContext).load(Integer.valueOf(res));
        // Same CenterCrop-then-RoundedCorners order as loadCornerImage, but applied to a resource
        // id and returned unstarted.
        load.apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(cornerLength)));
        return load;
    }

    /**
     * @param mContext  上下文
     * @param videoPath 视频路径
     * @param imageView 需要显示图像的 ImageView
     */
    public static void loadVideoCover(Context mContext, String videoPath, ImageView imageView) {
        //确保 ImageView 采用 centerCrop 的方式进行缩放
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //封面取帧的时间点，单位微秒
        RequestManager load = Glide.with(mContext);
        // 1000000L microseconds takes the frame at the one-second mark of the video.
        RequestOptions options = new RequestOptions().frame(1000000L).centerCrop();
        // Unlike the other loaders this one neither casts mContext nor checks isDestroyed, so any
        // Context is accepted.
        load.load(videoPath).apply(options).into(imageView);
    }

    public static void loadCornerImage(Context mContext, int mResId, int cornerLength, ImageView imageView) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        // Resource-id counterpart of loadCornerImage, using the same crop-then-round order.
        RequestBuilder<Drawable> load = Glide.with(mContext).load(Integer.valueOf(mResId));
        load.apply(new RequestOptions()
                .transform(
                        // 指定图片的缩放类型为 centerCrop (同样也是需要现将图片大小缩放到合适大小后进行处理)
                        new CenterCrop(),
                        // 指定圆角的半径
                        new RoundedCorners(cornerLength)));
        load.into(imageView);
    }

    public static void loadNormalImage(Context mContext, int mResId, ImageView imageView) {
        if (((Activity) mContext).isDestroyed()) {
            return;
        }

        // Resource-id counterpart of loadNormalImage with no options.
        Glide.with(mContext).load(Integer.valueOf(mResId)).into(imageView);
    }

}
