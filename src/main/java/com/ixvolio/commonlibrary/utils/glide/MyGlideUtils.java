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

import c.c.a.c_2;
import c.c.a.i_2;
import c.c.a.n.a_2;
import c.c.a.n.n;
import c.c.a.n.p.p;
import c.c.a.n.r.c.u;
import c.c.a.r.g_2;
import c.c.a.r.k.f_2;
import c.c.a.r.k.h_2;
import c.c.a.r.l.b_2;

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
        // Every loader starts with this guard, and a null context ends the call quietly. Past it,
        // context is cast to Activity, so only an Activity may be passed. A destroyed Activity
        // also ends the call with nothing loaded.
        if (context == null) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        i_2<Drawable> target = c_2.e(context)
                .a(url);
        g_2 p = new g_2()
                .a(new u(radius));
        target.a(p);
        // The image is handed over in this callback and set with setBackground. That is why the
        // background loaders accept any View rather than an ImageView.
        target.a(new f_2<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable b_2<? super Drawable> transition) {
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

        i_2<Drawable> target = c_2.e(context)
                .a(url);
        // This is the same as loadBackground, plus library_icon_image_default_bg passed to c.
        g_2 p = new g_2()
                .c(R.drawable.library_icon_image_default_bg)
                .a(new u(radius));
        target.a(p);

        target.a(new f_2<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable b_2<? super Drawable> transition) {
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

        i_2<Drawable> target = c_2.e(context)
                .a(url);
        // This uses the small default drawable instead of library_icon_image_default_bg.
        g_2 p = new g_2()
                .c(R.drawable.library_icon_small_image_default_bg)
                .a(new u(radius));
        target.a(p);
        target.a(new f_2<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable b_2<? super Drawable> transition) {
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

        i_2<Drawable> target = c_2.e(context)
                .a(url);
        // Blur is built with the value 20 here and in both loadBlurImage methods. Changing it in
        // one place leaves the others as they were.
        g_2 p = g_2.b(new BlurTransformation(context, 20));
        target.a(p);
        target.a(new f_2<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable b_2<? super Drawable> transition) {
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

        i_2<Drawable> target = c_2.e(context)
                .a(url);
        g_2 p = g_2.b(new BlurTransformation(context, 20));
        target.a(p);
        target.a(new f_2<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable b_2<? super Drawable> transition) {
                // The scale type is set only once the image arrives, so until then the view keeps
                // whatever scale type it already had.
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

        i_2<Drawable> target = c_2.e(context)
                .a(url);

        // This url overload uses the _circle default header. The resId overload further down uses
        // library_icon_default_header instead.
        g_2 p = new g_2()
                .a(R.drawable.library_icon_default_header_circle)
                .c();
        target.a(p);
        target.a(imageView);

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
        // The default team header is turned into a Bitmap on every call, before the request
        // starts, and then passed back through ImageUtils for the options below.
        Bitmap loadBitmap = ImageUtils.c(ImageUtils.a(ContextCompat.getDrawable(context, R.drawable.library_icon_default_team_header)));
        i_2<Drawable> target = c_2.e(context)
                .a(url);
        g_2 p = g_2.b(new c.c.a.n.r.c.i_2())
                .a(ImageUtils.a(loadBitmap));
        target.a(p);
        target.a(imageView);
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

        i_2<Drawable> target = c_2.e(context)
                .a(url);
        // Two transformations are passed as one array, c.c.a.n.r.c.g_2 first and u(radius) second.
        // loadCornerImageSmall repeats the same pair with a default drawable added.
        g_2 p = new g_2()
                .a(new n[]{
                        new c.c.a.n.r.c.g_2(),
                        new u(radius),
                });
        target.a(p);
        target.a(imageView);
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

        i_2<Drawable> target = c_2.e(context)
                .a(url);
        // Unlike loadCornerImage, no default drawable is set, and b() is called before the radius.
        g_2 p = new g_2()
                .b()
                .a(new u(radius));
        target.a(p);
        target.a(imageView);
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

        i_2<Drawable> target = c_2.e(context)
                .a(url);
        g_2 p = new g_2()
                .c(R.drawable.library_icon_small_image_default_bg)
                .a(new n[]{
                        new c.c.a.n.r.c.g_2(),
                        new u(radius),
                });
        target.a(p);
        target.a(imageView);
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

        // No options object is passed, so only the url and the view shape this request.
        i_2<Drawable> target = c_2.e(context)
                .a(url);
        target.a(imageView);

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

        i_2<Drawable> target = c_2.e(context)
                .a(url);
        g_2 p = new g_2()
                .c(R.drawable.library_icon_image_default_bg);
        target.a(p);
        target.a(imageView);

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
        // This is the same request as loadNormalImage(Context, String, ImageView).
        i_2<Drawable> target = c_2.e(context)
                .a(url);
        target.a(imageView);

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
        // The resource id is boxed to Integer, while the url loaders pass a String to a.
        i_2<Drawable> target = c_2.e(context)
                .a(Integer.valueOf(resId));
        target.a(imageView);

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

        i_2<Drawable> target = c_2.e(context)
                .a(url);
        g_2 p = new g_2()
                .c(R.drawable.library_icon_image_default_bg)
                .a(new u(radius));
        target.a(p);
        // On failure, errorId and radius build a bitmap that is set as the background directly.
        // Both callbacks here return false, and on success the image is set by the callback added
        // after this listener.
        target.b(new c.c.a.r.f_2<Drawable>() {

            @Override
            public boolean onLoadFailed(@Nullable p e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                // radius is widened to float for this call; a radius of 8 is passed as 8.0f.
                Bitmap bitmap = ImageUtils.a(ImageUtils.a(errorId), (float) radius);
                imageView.setBackground(ImageUtils.a(bitmap));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
                return false;
            }
        });
        target.a(new f_2<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable b_2<? super Drawable> transition) {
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

        i_2<Drawable> target = c_2.e(context)
                .a(url);
        // Blur, c.c.a.n.r.c.g_2 and u(radius) are passed together in one call, in this order, with
        // the same blur value of 20 as the other blur loaders.
        g_2 p = new g_2()
                .a(new BlurTransformation(context, 20),
                        new c.c.a.n.r.c.g_2(),
                        new u(radius));
        target.a(p);
        target.a(imageView);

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

        i_2<Drawable> target = c_2.e(context)
                .a(Integer.valueOf(resId));

        // This uses library_icon_default_header, not the _circle variant that the url overload
        // uses.
        g_2 p = new g_2()
                .a(R.drawable.library_icon_default_header)
                .c();
        target.a(p);
        target.a(imageView);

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

        i_2<Drawable> target = c_2.e(context)
                .a(Integer.valueOf(resId));
        // The same default drawable goes to both c and a. b() is also called, as in
        // loadCornerImageNullPlace.
        g_2 p = new g_2()
                .c(R.drawable.library_icon_image_default_bg)
                .a(R.drawable.library_icon_image_default_bg)
                .b()
                .a(new u(radius));
        target.a(p);
        target.a(imageView);
    }

}
