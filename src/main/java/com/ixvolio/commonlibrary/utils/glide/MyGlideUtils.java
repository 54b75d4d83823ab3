/*
 * Wraps Glide so that one static call loads an image from a URL string or a drawable resource id
 * into a view, with rounding, circle crop, blur, placeholder or error drawable chosen by which
 * method is called. Every method first returns without work when the context is null or its
 * Activity is destroyed. It then builds a request with Glide.with(context).load(...), applies a
 * RequestOptions and starts the request with into(). Methods taking a plain View go through a
 * SimpleTarget that sets the drawable as the view's background. Most ImageView methods pass the
 * view to into() so that Glide sets the image, while one blur loader sets it by hand.
 */
package com.ixvolio.commonlibrary.utils.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
 * <p>description：图片加载封装</p>
 */
public class MyGlideUtils {



    /**
     * 背景图加载 圆角
     *
     * @param context   上下文
     * @param url       地址
     * @param radius    圆角大小
     * @param imageView 显示的视图
     */
    @SuppressLint("CheckResult")
    public static void loadBackground(Context context, String url, final int radius, final View imageView) {
        // Without this check, the isDestroyed call below would throw NullPointerException.
        if (context == null) {
            return;
        }
        // The cast requires an Activity, so an application or service context throws
        // ClassCastException here. A destroyed Activity is skipped because Glide.with refuses to
        // start a load for one.
        if (((Activity) context).isDestroyed()) {
            return;
        }

        // This only builds the request; nothing is fetched until into() runs below.
        RequestBuilder<Drawable> target = Glide.with(context)
                .load(url);
        // RoundedCorners takes its radius in pixels and rounds the decoded bitmap itself. With
        // radius 12, for example, each corner loses a 12 px arc before the drawable reaches the
        // view.
        RequestOptions p = new RequestOptions()
                .transform(new RoundedCorners(radius));
        // apply merges the options into this builder in place, which is why discarding its return
        // value, as the CheckResult suppression allows, still keeps them.
        target.apply(p);
        // A SimpleTarget is needed because a plain View has no image slot. Its no-argument
        // constructor asks Glide for the image at its original size rather than the view's size.
        target.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // On success, the rounded drawable replaces the background. The target defines no
                // failure callback, so a failed load leaves the old background in place.
                imageView.setBackground(resource);
            }
        });

    }


    /**
     * 背景图加载  占位图
     *
     * @param context   上下文
     * @param url       地址
     * @param radius    圆角大小
     * @param imageView 显示的视图
     */
    @SuppressLint("CheckResult")
    public static void loadBackgroundPlace(Context context, String url, final int radius, final View imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> target = Glide.with(context)
                .load(url);
        // This is the same as loadBackground, plus library_icon_image_default_bg as placeholder.
        RequestOptions p = new RequestOptions()
                .placeholder(R.drawable.library_icon_image_default_bg)
                .transform(new RoundedCorners(radius));
        target.apply(p);

        target.into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // Glide hands the placeholder set above to onLoadStarted, so the default
                // background shows until the real image arrives.
                imageView.setBackground(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setBackground(resource);
            }
        });

    }


    /**
     * 小图标 空加载背景 转环图
     *
     * @param context   上下文
     * @param url       请求地址
     * @param radius    裁剪角度
     * @param imageView 图
     */
    @SuppressLint("CheckResult")
    public static void loadBackgroundSmall(Context context, String url, final int radius, final View imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> target = Glide.with(context)
                .load(url);
        // This follows the same flow as loadBackgroundPlace; only the placeholder differs, using
        // the small default drawable.
        RequestOptions p = new RequestOptions()
                .placeholder(R.drawable.library_icon_small_image_default_bg)
                .transform(new RoundedCorners(radius));
        target.apply(p);
        target.into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                imageView.setBackground(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setBackground(resource);
            }
        });

    }


    /**
     * 高斯模糊背景图加载
     */
    public static void loadBlurBackgroud(Context context, String url, final View imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> target = Glide.with(context)
                .load(url);
        // bitmapTransform creates options holding only the blur, with 20 passed to
        // BlurTransformation. No placeholder or error drawable is set, so the background changes
        // only once the blurred drawable is ready.
        RequestOptions p = RequestOptions.bitmapTransform(new BlurTransformation(context, 20));
        target.apply(p);
        target.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setBackground(resource);
            }
        });

    }


    /**
     * 高斯模糊图片加载
     */
    public static void loadBlurImage(Context context, String url, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> target = Glide.with(context)
                .load(url);
        RequestOptions p = RequestOptions.bitmapTransform(new BlurTransformation(context, 20));
        target.apply(p);
        target.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The scale type is set only on success, just before the drawable, so a failed
                // load leaves the ImageView's scale type untouched.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageDrawable(resource);

            }
        });

    }


    /**
     * 头像加载 空加载图
     *
     * @param context   上下文
     * @param url       请求地址
     * @param imageView 图
     */
    public static void loadCircleImage(Context context, String url, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> target = Glide.with(context)
                .load(url);

        // error() shows the circular default header only when the load fails. With no placeholder,
        // Glide clears the view while loading, so it is blank until the result arrives.
        RequestOptions p = new RequestOptions()
                .error(R.drawable.library_icon_default_header_circle)
                .circleCrop();
        target.apply(p);
        // Passing the ImageView lets Glide size the request from the view and cancel any earlier
        // load still running into the same view.
        target.into(imageView);

    }


    /**
     * 战队头像圆形加载 带默认图
     *
     * @param context   上下文
     * @param url       网络地址
     * @param imageView 显示图片
     */
    public static void loadCircleTeamHeader(Context context, String url, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }
        // The default team header is rounded by hand here on every call, before the request
        // starts, because Glide does not run transformations on error drawables. This keeps the
        // fallback circular like a loaded header.
        Bitmap loadBitmap = ImageUtils.toRound(ImageUtils.drawable2Bitmap(ContextCompat.getDrawable(context, R.drawable.library_icon_default_team_header)));
        RequestBuilder<Drawable> target = Glide.with(context)
                .load(url);
        RequestOptions p = RequestOptions.bitmapTransform(new CircleCrop())
                .error(ImageUtils.bitmap2Drawable(loadBitmap));
        target.apply(p);
        target.into(imageView);
    }


    /**
     * 加载图片圆角
     *
     * @param context   上下文
     * @param url       网络地址
     * @param radius    圆角角度
     * @param imageView 显示图片
     */
    public static void loadCornerImage(Context context, String url, final int radius, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> target = Glide.with(context)
                .load(url);
        // Two transformations are passed as one array, CenterCrop first and RoundedCorners(radius) second.
        // loadCornerImageSmall repeats the same pair with a default drawable added.
        RequestOptions p = new RequestOptions()
                .transform(new Transformation[]{
                        new CenterCrop(),
                        new RoundedCorners(radius),
                });
        // Order matters here. CenterCrop first fills the view's bounds, then RoundedCorners rounds
        // that cropped bitmap, so the rounded corners sit on the visible edges instead of being
        // cropped away.
        target.apply(p);
        target.into(imageView);
    }

    /**
     * 加载图片圆角
     *
     * @param context   上下文
     * @param url       网络地址
     * @param radius    圆角角度
     * @param imageView 显示图片
     */
    public static void loadCornerImageNullPlace(Context context, String url, final int radius, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> target = Glide.with(context)
                .load(url);
        // Unlike loadCornerImage, no default drawable is set, and centerCrop() is called before the radius.
        RequestOptions p = new RequestOptions()
                .centerCrop()
                .transform(new CenterCrop(), new RoundedCorners(radius));
        // The later transform call overrides the bitmap transformation that centerCrop() set, so
        // the result is the same CenterCrop then RoundedCorners pair.
        target.apply(p);
        target.into(imageView);
    }


    /**
     * 加载小图圆角
     *
     * @param context   上下文
     * @param url       网络地址
     * @param radius    圆角角度
     * @param imageView 显示图片
     */
    public static void loadCornerImageSmall(Context context, String url, final int radius, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> target = Glide.with(context)
                .load(url);
        // Glide does not run placeholders through the transformations, so the small default
        // drawable is not rounded by the radius while loading.
        RequestOptions p = new RequestOptions()
                .placeholder(R.drawable.library_icon_small_image_default_bg)
                .transform(new Transformation[]{
                        new CenterCrop(),
                        new RoundedCorners(radius),
                });
        target.apply(p);
        target.into(imageView);
    }


    /**
     * 普通图片加载
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 显示图片
     */
    public static void loadNormalImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> target = Glide.with(context)
                .load(url);
        // No options are applied at all: with no placeholder, error drawable or transformation,
        // the view is cleared while loading and stays empty if the load fails.
        target.into(imageView);

    }

    /**
     * 普通图片加载
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 显示图片
     */
    public static void loadNormalImagePlace(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> target = Glide.with(context)
                .load(url);
        // With no error drawable set, Glide falls back to this placeholder when a load fails, so
        // the default background covers failures as well as loading.
        RequestOptions p = new RequestOptions()
                .placeholder(R.drawable.library_icon_image_default_bg);
        target.apply(p);
        target.into(imageView);

    }

    /**
     * 普通图片加载
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 显示图片
     */
    public static void loadNormalImageNullPlace(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }
        RequestBuilder<Drawable> target = Glide.with(context)
                .load(url);
        // This builds the same request as loadNormalImage with a URL: no options are applied.
        target.into(imageView);

    }


    /**
     * 普通图片加载
     *
     * @param context   上下文
     * @param resId     图片资源id
     * @param imageView 显示图片
     */
    public static void loadNormalImage(Context context, int resId, ImageView imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }
        // The resource id is boxed to Integer, while the url loaders pass a String to load.
        RequestBuilder<Drawable> target = Glide.with(context)
                .load(Integer.valueOf(resId));
        // Glide treats the Integer model as an Android resource id and decodes it from the
        // Activity's resources.
        target.into(imageView);

    }


    /**
     * 背景图加载  占位图 加载失败图
     *
     * @param context   上下文
     * @param url       地址
     * @param errorId   加载失败图
     * @param radius    圆角大小
     * @param imageView 显示的视图
     */
    @SuppressLint("CheckResult")
    public static void loadBackground(Context context, String url, final int errorId, final int radius, final View imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> target = Glide.with(context)
                .load(url);
        RequestOptions p = new RequestOptions()
                .placeholder(R.drawable.library_icon_image_default_bg)
                .transform(new RoundedCorners(radius));
        target.apply(p);
        // The RequestOptions above set no error drawable, so this listener builds the failure
        // background itself from errorId. Glide calls the listener before it notifies the target.
        target.listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // errorId is decoded again on every failure and rounded with the same radius cast
                // to float; radius 8, for example, becomes 8.0f. This matches the rounded look of
                // a successful load.
                Bitmap bitmap = ImageUtils.toRoundCorner(ImageUtils.getBitmap(errorId), (float) radius);
                imageView.setBackground(ImageUtils.bitmap2Drawable(bitmap));
                // Returning false lets Glide still notify the target. The target defines no
                // failure callback, so the background set just above is what remains.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false passes the loaded drawable on to the target's onResourceReady
                // below, which sets it as the background.
                return false;
            }
        });
        target.into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // The placeholder from the options arrives here and shows as the background while
                // loading.
                imageView.setBackground(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setBackground(resource);
            }
        });

    }


    /**
     * 高斯模糊圆角图片加载
     */
    public static void loadBlurImage(Context context, String url, final int radius, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> target = Glide.with(context)
                .load(url);
        // Blur, CenterCrop and RoundedCorners(radius) are passed together in one call, in this order, with
        // the same blur value of 20 as the other blur loaders.
        RequestOptions p = new RequestOptions()
                .transform(new BlurTransformation(context, 20),
                        new CenterCrop(),
                        new RoundedCorners(radius));
        target.apply(p);
        // Unlike the other loadBlurImage, the view is passed to into(), so Glide sets the drawable
        // itself and the view's own scale type is kept.
        target.into(imageView);

    }


    /**
     * 头像加载 资源图片
     */
    public static void loadCircleImage(Context context, int resId, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> target = Glide.with(context)
                .load(Integer.valueOf(resId));

        // The resource-id version falls back to library_icon_default_header, not the circular
        // header the URL version uses. Glide does not run circleCrop on error drawables, so that
        // fallback shows uncropped.
        RequestOptions p = new RequestOptions()
                .error(R.drawable.library_icon_default_header)
                .circleCrop();
        target.apply(p);
        target.into(imageView);

    }


    /**
     * 加载图片圆角
     *
     * @param context   上下文
     * @param resId     图片资源id
     * @param radius    圆角角度
     * @param imageView 显示图片
     */
    public static void loadCornerImage(Context context, int resId, final int radius, final ImageView imageView) {
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        RequestBuilder<Drawable> target = Glide.with(context)
                .load(Integer.valueOf(resId));
        // The same default drawable goes to both placeholder and error. centerCrop() is also called, as in
        // loadCornerImageNullPlace.
        RequestOptions p = new RequestOptions()
                .placeholder(R.drawable.library_icon_image_default_bg)
                .error(R.drawable.library_icon_image_default_bg)
                .centerCrop()
                .transform(new CenterCrop(), new RoundedCorners(radius));
        // With a resource id as the model, error() covers an id that cannot be decoded, showing
        // the same default drawable used as the placeholder.
        target.apply(p);
        target.into(imageView);
    }

}
