/*
 * Shares web pages and images to WeChat and QQ through their SDKs, with helpers that turn screens
 * and views into bitmaps and shrink JPEG data. register must run first, because it fills the
 * static WeChat and QQ API objects that every send method uses. Web shares to WeChat load a
 * 100x100 thumbnail with Glide off the main thread and send once it arrives. Image shares draw the
 * view into a bitmap, then give WeChat compressed bytes or give QQ a PNG file written to external
 * storage. Scene and type strings equal to "0" pick friends, and any other value picks the
 * timeline or QQ space.
 */
package com.ixvolio.commonlibrary.utils.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixvolio.commonlibrary.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutionException;

/**
 * 分享工具类
 */

public class ShareUtils {
    //微信webApi
    public static IWXAPI wxapi;
    //QQ webApi
    public static Tencent mTencent;

    /**
     * 压缩图片：循环降低JPEG质量，直到不超过100KB或质量降到0
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 50;
        // The loop compresses at quality 50, then 50 again, 40, 30, 20, 10 and 0, stopping once
        // the size in whole KiB is 100 or less. Integer division means 103,000 bytes (100 KiB)
        // already passes. After quality 0 the loop stops whatever the size.
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            if (options <= 0) {
                break;
            }
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Decoding the final JPEG bytes returns a new bitmap built from the compressed data.
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * 获取activity截屏
     */
    public static Bitmap normalShot(Activity activity) {
        View view = activity.getWindow().getDecorView();

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is taken as the status bar height, and that many rows are
        // cut off the top. With a top of 72 and a measured height of 1920, the result is 1848 rows
        // tall.
        int statusBarHeight = frame.top;

        Bitmap bp;
        Bitmap bmp = view.getDrawingCache();
        bp = Bitmap.createBitmap(bmp, 0, statusBarHeight, view.getMeasuredWidth(), view.getMeasuredHeight() - statusBarHeight);
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bp;
    }

    /**
     * 分享注册
     */
    public static void register(Context context) {
        wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        // The receiver repeats the app registration whenever this refresh action is broadcast, so
        // the app stays registered with WeChat.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxapi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // The third argument is the file provider authority the QQ SDK uses for shared files.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context, "com.ixvolio.commonlibrary.fileprovider");
    }

    /**
     * 分享网页到微信
     *
     * @param targetUrl  分享跳转的链接地址
     * @param title      分享的标题
     * @param summary    分享的内容
     * @param imagePath  分享的图片地址
     * @param shareScene 分享到朋友圈（值为1），还是微信好友（值为0）
     */
    public static void sendToWXWebPage(final Context context, String targetUrl, String title, String summary, String imagePath, String shareScene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = summary;
        //设置微信的缩略图
        getBitmapImage(context, imagePath, shareScene, msg);
    }

    /**
     * 使用glide获取bitmap作为缩略图，并发送到微信
     */
    public static void getBitmapImage(final Context context, final String imagePath, final String shareScene, final WXMediaMessage msg) {
        // Glide's submit().get() blocks, so it runs in doInBackground. onPostExecute then builds
        // and sends the request on the main thread.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            public Bitmap doInBackground(Void... params) {
                //利用Glide 根据图片的url（imagePath）获取bitmap
                try {
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                    requestBuilder.load(imagePath);
                    return (Bitmap) requestBuilder.submit(100, 100).get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Either failure is logged, and null goes to onPostExecute as the thumbnail.
                return null;
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                msg.setThumbImage(bitmap);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The millisecond timestamp makes the transaction id differ between calls.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                // Any value other than "0", including "1", selects the timeline. A null scene
                // would throw here.
                if (shareScene.equals("0")) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;    //分享到好友 0。
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;   //分享到朋友圈
                }
                wxapi.sendReq(req);
            }
        }.execute();
    }

    /**
     * 分享图片到微信
     *
     * @param mActivity  分享所在的activity
     * @param shareScene 分享到朋友圈（值为1），还是微信好友（值为0）
     * @param view       分享图片的view
     */
    public static void sendToWXpicture(Activity mActivity, String shareScene, View view) {
        // The view must already be laid out with a nonzero size, because viewToBitmap sizes its
        // bitmap from the view.
        Bitmap bmp = viewToBitmap(view);
        byte[] mImageByte = ImageUtils.compressByQuality(bmp, 50);
        WXImageObject imageObject = new WXImageObject(mImageByte);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = mediaMessage;
        if (shareScene.equals("0")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;    //分享到好友 0。
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;   //分享到朋友圈
        }
        wxapi.sendReq(req);
    }

    /**
     * view快速转bitmap
     *
     * @param addViewContent 要转化的view
     */
    public static Bitmap viewToBitmap(View addViewContent) {
        Bitmap bitmap;
        // A NestedScrollView is sized from its children's heights rather than its own, so content
        // scrolled out of sight is drawn too. With one child 3000 pixels tall inside a
        // 1000-pixel-high scroll view, the bitmap is 3000 rows.
        if (addViewContent instanceof NestedScrollView) {
            NestedScrollView scroll = (NestedScrollView) addViewContent;
            int h = 0;
            for (int i = 0; i < scroll.getChildCount(); i++) {
                h += scroll.getChildAt(i).getHeight();
            }
            // RGB_565 has no alpha and uses 2 bytes per pixel. A zero width or height makes
            // createBitmap throw IllegalArgumentException.
            bitmap = Bitmap.createBitmap(scroll.getWidth(), h, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            addViewContent.draw(canvas);
        } else {
            bitmap = Bitmap.createBitmap(addViewContent.getWidth(), addViewContent.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            addViewContent.draw(canvas);
        }
        return bitmap;
    }

    /**
     * 分享网页到QQ
     *
     * @param targetUrl 分享跳转的链接地址
     * @param title     分享的标题
     * @param summary   分享的内容
     * @param imagePath 分享的图片地址
     * @param shareType 分享到QQ好友（值为0），还是QQ空间（其他值）
     */
    public static void sendToQQWebPage(Activity mActivity, String targetUrl, String title, String summary, String imagePath, String shareType) {
        final Bundle params = new Bundle();
        params.putString("title", title);//分享的标题
        params.putString("summary", summary);//分享的说明文字
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imagePath);//分享的图片地址
        params.putString("appName", mActivity.getString(R.string.app_name));//应用名称
        // Same rule as WeChat: "0" sends to QQ friends and anything else to QQ space, and both
        // report to the shared listener.
        if (shareType.equals("0")) {
            mTencent.shareToQQ(mActivity, params, shareListener);      //分享到QQ
        } else {
            mTencent.shareToQzone(mActivity, params, shareListener);   //分享到QQ空间
        }
    }

    public static void sendToQQPicture(Activity mActivity, String shareType, View view) {
        final Bundle params = new Bundle();
        // The request type 5 is passed through with the app name, and the image itself goes as a
        // local file path.
        params.putInt("req_type", 5);
        params.putString("appName", mActivity.getString(R.string.app_name));//应用名称
        //将需要分享的图片放到sdcard中
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "sharetemp";
        File file = new File(dirPath);
        // mkdir creates only this last directory level. The file name is the current time in
        // milliseconds plus .jpg.
        if (!file.exists()) file.mkdir();
        String path = System.currentTimeMillis() + ".jpg";
        File savedFile = new File(file, path);
        //view转bitmap
        Bitmap bitmap = viewToBitmap(view);
        //bitmap转文件
        try {
            FileOutputStream fos = new FileOutputStream(savedFile);
            // PNG is lossless, so the quality value 80 has no effect.
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();
            fos.close();
            // If compression fails or an exception is thrown, imageLocalUrl is not set and no
            // share is sent.
            if (isSuccess) {
                params.putString("imageLocalUrl", savedFile.getPath());
            } else {
                LogUtils.a("");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (shareType.equals("0")) mTencent.shareToQQ(mActivity, params, shareListener);
        else mTencent.shareToQzone(mActivity, params, shareListener);
    }

    /**
     * All three callbacks are empty, so share results, errors and cancellations are dropped.
     */
    private static IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    };
}
