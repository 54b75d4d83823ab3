/*
 * Shows a full-width share sheet at the bottom of the screen and routes each target row through
 * ShareUtils according to shareType. Types "0" and "2" share url as a web page, and "1" shares an
 * image taken from shareView. Both show overloads build the same layout, and the ll_other row
 * changes its icon and label by type. That row copies url to the clipboard, or requests storage
 * permission and then saves a screenshot of shareView or, in the second overload, hands the video
 * save to the caller. The ll_wb row is left to the caller's onClickListener, and every row
 * dismisses the sheet after its action.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.utils.MyScreenShotUtils;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.utils.share.ShareUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;

public class ShareDialog {

    /**
     * Sends url, title, content and image through sendToWXWebPage for types "0" and "2", or a
     * picture built from shareView for "1", both with scene argument "0". Any other type, or one
     * differing in case or spacing, only dismisses, and a null shareType throws before dismiss.
     */
    public static void shareToWeChat(String shareType, Activity context, String url, String title, String content, String image,
                                     View shareView, Dialog dialog, View view) {
        if (shareType.equals("0") || shareType.equals("2")) {
            ShareUtils.sendToWXWebPage(context, url, title, content, image, "0");
        } else if (shareType.equals("1")) {
            //分享图片
            ShareUtils.sendToWXpicture(context, "0",shareView);
        }
        dialog.dismiss();
    }

    /**
     * Used by the second show overload's ll_wx row. It dispatches on type the same way as
     * shareToWeChat, with scene argument "0" for both the web page and the picture.
     */
    public static void shareToWeChatChannel(String shareType, Activity context, String url, String title, String content, String image,
                                            View shareView, Dialog dialog, View view) {
        if (shareType.equals("0") || shareType.equals("2")) {
            ShareUtils.sendToWXWebPage(context, url, title, content, image, "0");
        } else if (shareType.equals("1")) {
            //分享图片
            ShareUtils.sendToWXpicture(context, "0", shareView);
        }
        dialog.dismiss();
    }


    public static void show(Activity context, String shareType, String shareUrl, String title, String content, String image,
                            View shareView, View.OnClickListener onClickListener) {
        //处理url
        String url = MyStringUtils.spendHttp(shareUrl);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.library_dialog_share, null);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        LinearLayout ll_wx = (LinearLayout) dialogView.findViewById(R.id.ll_wx);
        LinearLayout ll_wxs = (LinearLayout) dialogView.findViewById(R.id.ll_wxs);
        LinearLayout ll_wb = (LinearLayout) dialogView.findViewById(R.id.ll_wb);
        LinearLayout ll_qq = (LinearLayout) dialogView.findViewById(R.id.ll_qq);
        LinearLayout ll_other = (LinearLayout) dialogView.findViewById(R.id.ll_other);
        ImageView iv_other = (ImageView) dialogView.findViewById(R.id.iv_other);
        TextView tv_other = (TextView) dialogView.findViewById(R.id.tv_other);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        //初始化Dialog
        Dialog mBottomSheetDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        mBottomSheetDialog.setContentView(dialogView, new ViewGroup.LayoutParams(
                -1, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mBottomSheetDialog.getWindow();

        // Chooses the ll_other icon and label. "0" gets the link icon and "1" the picture icon.
        // Every other value, unknown ones included, gets the download icon, and for unknown values
        // the share rows below only dismiss. A null shareType throws here, before any view is
        // wired.
        if (shareType.equals("0")) {
            iv_other.setImageResource(R.drawable.library_icon_share_link);
            tv_other.setText("复制链接");
        } else if (shareType.equals("1")) {
            iv_other.setImageResource(R.drawable.library_icon_share_picture);
            tv_other.setText("保存图片");
        } else {
            iv_other.setImageResource(R.drawable.library_icon_download);
            tv_other.setText("保存视频");
        }


        // ll_wx and ll_wxs differ only in the scene argument passed to ShareUtils: "0" here
        // through shareToWeChat and "1" in ll_wxs.
        ll_wx.setOnClickListener(v -> shareToWeChat(shareType, context, url, title, content, image, shareView, mBottomSheetDialog, v));

        ll_wxs.setOnClickListener(v -> {
            if (shareType.equals("0") || shareType.equals("2")) {
                ShareUtils.sendToWXWebPage(context, url, title, content, image, "1");
            } else if (shareType.equals("1")) {
                ShareUtils.sendToWXpicture(context, "1",shareView);
            }
            mBottomSheetDialog.dismiss();
        });

        // ll_qq uses the sendToQQ pair with the same type split and scene argument "0".
        ll_qq.setOnClickListener(v -> {
            if (shareType.equals("0") || shareType.equals("2")) {
                ShareUtils.sendToQQWebPage(context, url, title, content, image, "0");
            } else if (shareType.equals("1")) {
                //分享图片
                ShareUtils.sendToQQPicture(context, "0", shareView);
            }
            mBottomSheetDialog.dismiss();
        });

        // The ll_wb row has no built-in action: the caller's onClickListener runs first and then
        // the sheet closes. A null listener throws on tap.
        ll_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                mBottomSheetDialog.dismiss();
            }
        });

        // For "0", url is copied as plain text and a success toast shows at once. For "1" and "2",
        // a storage permission request starts and its result arrives through the callback. On a
        // grant, type "1" screenshots shareView through MyScreenShotUtils and shows a success
        // toast, and any denial shows the error toast.
        ll_other.setOnClickListener(v -> {
            if (shareType.equals("0")) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(url);
                MyToastUtils.showSuccess("已复制");
            } else if (shareType.equals("1")) {
                PermissionUtils utils = PermissionUtils.permission(new String[]{PermissionConstants.STORAGE});
                utils.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        MyScreenShotUtils.shotScreenView(context, shareView);
                        MyToastUtils.showSuccess("已保存");
                    }

                    @Override
                    public void onDenied() {
                        MyToastUtils.showError("保存失败");
                    }
                });
                utils.request();

            } else if (shareType.equals("2")) {
                PermissionUtils utils = PermissionUtils.permission(new String[]{PermissionConstants.STORAGE});
                utils.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied() {
                        MyToastUtils.showError("保存失败");
                    }
                });
                utils.request();
            }
            // Dismiss runs right after request() returns, so the callback may fire after the sheet
            // is gone. The callback touches only the captured context and shareView, not the
            // dialog.
            mBottomSheetDialog.dismiss();
        });

        tv_cancel.setOnClickListener(v -> mBottomSheetDialog.dismiss());

        // The window is configured after the listeners are wired but before show(). lp is the
        // window's own attribute object, so width -1 (MATCH_PARENT), height -2 (WRAP_CONTENT) and
        // a y of one display height are already set when show() adds the window at the bottom.
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = context.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = -1;
        lp.height = -2;
        mBottomSheetDialog.onWindowAttributesChanged(lp);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);

        mBottomSheetDialog.show();
    }

    /**
     * Builds the same sheet as the other show overload, with two differences. ll_wx goes through
     * shareToWeChatChannel. For type "2", a granted storage permission calls saveVideoClick with
     * the tapped ll_other view, if saveVideoClick is not null.
     */
    public static void show(Activity context, String shareType, String shareUrl, String title, String content, String image, View shareView, View.OnClickListener onClickListener, View.OnClickListener saveVideoClick) {
        //处理url
        String url = MyStringUtils.spendHttp(shareUrl);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.library_dialog_share, null);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        LinearLayout ll_wx = (LinearLayout) dialogView.findViewById(R.id.ll_wx);
        LinearLayout ll_wxs = (LinearLayout) dialogView.findViewById(R.id.ll_wxs);
        LinearLayout ll_wb = (LinearLayout) dialogView.findViewById(R.id.ll_wb);
        LinearLayout ll_qq = (LinearLayout) dialogView.findViewById(R.id.ll_qq);
        LinearLayout ll_other = (LinearLayout) dialogView.findViewById(R.id.ll_other);
        ImageView iv_other = (ImageView) dialogView.findViewById(R.id.iv_other);
        TextView tv_other = (TextView) dialogView.findViewById(R.id.tv_other);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        //初始化Dialog
        Dialog mBottomSheetDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        mBottomSheetDialog.setContentView(dialogView, new ViewGroup.LayoutParams(
                -1, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mBottomSheetDialog.getWindow();

        if (shareType.equals("0")) {
            iv_other.setImageResource(R.drawable.library_icon_share_link);
            tv_other.setText("复制链接");
        } else if (shareType.equals("1")) {
            iv_other.setImageResource(R.drawable.library_icon_share_picture);
            tv_other.setText("保存图片");
        } else {
            iv_other.setImageResource(R.drawable.library_icon_download);
            tv_other.setText("保存视频");
        }


        ll_wx.setOnClickListener(v -> shareToWeChatChannel(shareType, context, url, title, content, image, shareView, mBottomSheetDialog, v));

        ll_wxs.setOnClickListener(v -> {
            if (shareType.equals("0") || shareType.equals("2")) {
                ShareUtils.sendToWXWebPage(context, url, title, content, image, "1");
            } else if (shareType.equals("1")) {
                ShareUtils.sendToWXpicture(context, "1",shareView);
            }
            mBottomSheetDialog.dismiss();
        });

        ll_qq.setOnClickListener(v -> {
            if (shareType.equals("0") || shareType.equals("2")) {
                ShareUtils.sendToQQWebPage(context, url, title, content, image, "0");
            } else if (shareType.equals("1")) {
                //分享图片
                ShareUtils.sendToQQPicture(context, "0", shareView);
            }
            mBottomSheetDialog.dismiss();
        });

        ll_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                mBottomSheetDialog.dismiss();
            }
        });

        // Branches the same way as the first overload for "0" and "1"; only the "2" branch
        // differs.
        ll_other.setOnClickListener(v -> {
            if (shareType.equals("0")) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(url);
                MyToastUtils.showSuccess("已复制");
            } else if (shareType.equals("1")) {
                PermissionUtils utils = PermissionUtils.permission(new String[]{PermissionConstants.STORAGE});
                utils.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        MyScreenShotUtils.shotScreenView(context, shareView);
                        MyToastUtils.showSuccess("已保存");
                    }

                    @Override
                    public void onDenied() {
                        MyToastUtils.showError("保存失败");
                    }
                });
                utils.request();

            } else if (shareType.equals("2")) {
                PermissionUtils utils = PermissionUtils.permission(new String[]{PermissionConstants.STORAGE});
                utils.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // saveVideoClick may be null, and then a grant does nothing and no toast
                        // is shown. The v passed on is the ll_other row, captured from the outer
                        // click.
                        if (saveVideoClick != null) {
                            saveVideoClick.onClick(v);
                        }
                    }

                    @Override
                    public void onDenied() {
                        MyToastUtils.showError("保存失败");
                    }
                });
                utils.request();
            }
            // As in the first overload, dismissal does not wait for the permission result, so
            // saveVideoClick may run after the sheet has closed.
            mBottomSheetDialog.dismiss();
        });

        tv_cancel.setOnClickListener(v -> mBottomSheetDialog.dismiss());

        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = context.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = -1;
        lp.height = -2;
        mBottomSheetDialog.onWindowAttributesChanged(lp);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);

        mBottomSheetDialog.show();
    }
}
