/*
 * Builds and shows a bottom sheet of share targets for a link, a picture or a video. The `type`
 * string picks the mode: "0" is a link, "1" is a picture, and anything else is a video. Both
 * `show` overloads inflate the same layout and relabel the "other" entry by type. They wire each
 * target to a `ShareUtils` call, a clipboard copy, a storage-permission request or a caller
 * listener, then dismiss the sheet after the tap. The first overload wires the layout's fixed
 * rows; the second routes taps through `ShareAdapter` in a horizontal `RecyclerView` and adds a
 * caller callback for each target.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.utils.MyScreenShotUtils;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.utils.share.ShareAdapter;
import com.ixvolio.commonlibrary.utils.share.ShareUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;

/**
 * Holds no fields: each call builds a fresh `Dialog`, and all per-call state lives in the
 * parameters captured by the click lambdas.
 */
public class ShareVideoDialog {
    /**
     * Fixed-row variant. `type` must be non-null because every branch calls `type.equals`.
     * `onClickListener` is only used by the `ll_wb` row and must be non-null if that row is
     * tapped.
     */
    public static void show(Activity activity,String type,String link,String title,String description,String image, View view, View.OnClickListener onClickListener){
        // Every link-based action below uses `shareLink`, the value returned by
        // `MyStringUtils.spendHttp`, while `title`, `description` and `image` are passed on
        // unchanged.
        String shareLink = MyStringUtils.spendHttp(link);
        View dialogContainer = LayoutInflater.from(activity).inflate(R.layout.library_dialog_share_video, null);
        TextView tvTitle = dialogContainer.findViewById(R.id.tv_title);
        LinearLayout llWx = dialogContainer.findViewById(R.id.ll_wx);
        LinearLayout llWxs = dialogContainer.findViewById(R.id.ll_wxs);
        LinearLayout llWb = dialogContainer.findViewById(R.id.ll_wb);
        LinearLayout llQq = dialogContainer.findViewById(R.id.ll_qq);
        LinearLayout llOther = dialogContainer.findViewById(R.id.ll_other);
        ImageView ivOther = dialogContainer.findViewById(R.id.iv_other);
        TextView tvOther = dialogContainer.findViewById(R.id.tv_other);
        TextView tvCancel = dialogContainer.findViewById(R.id.tv_cancel);
        // The transparent frame style plus the `MATCH_PARENT` width on the content view let the
        // sheet span the full width of the window.
        Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // Only the exact strings "0" and "1" get their own label and icon. For example, type "2"
        // or "x" both fall to the else branch and show the download icon with the save-video
        // label.
        if (type.equals("0")){
            ivOther.setImageResource(R.drawable.library_icon_share_link);
            tvOther.setText("复制链接");
        }else if (type.equals("1")){
            ivOther.setImageResource(R.drawable.library_icon_share_picture);
            tvOther.setText("保存图片");
        }else {
            ivOther.setImageResource(R.drawable.library_icon_download);
            tvOther.setText("保存视频");
        }
        // The last argument to the `ShareUtils` calls is "0" here and "1" on the `ll_wxs` row;
        // that is the only difference between the two rows. Types "0" and "2" share as a web page
        // with `shareLink`, type "1" shares `view` as a picture, and any other type sends nothing
        // but still dismisses.
        llWx.setOnClickListener(v -> {
            if (type.equals("0")||type.equals("2")){
                ShareUtils.sendToWXWebPage(activity,shareLink,title,description,image,"0");
            }else if (type.equals("1")){
                ShareUtils.sendToWXpicture(activity,"0",view);
            }
            dialog.dismiss();
        });
        llWxs.setOnClickListener(v -> {
            if (type.equals("0")||type.equals("2")){
                ShareUtils.sendToWXWebPage(activity,shareLink,title,description,image,"1");
            }else if (type.equals("1")){
                ShareUtils.sendToWXpicture(activity,"1",view);
            }
            dialog.dismiss();
        });
        // Same branching as the `ll_wx` row, but through the QQ methods of `ShareUtils`, always
        // with "0" as the last argument.
        llQq.setOnClickListener(v -> {
            if (type.equals("0")||type.equals("2")){
                ShareUtils.sendToQQWebPage(activity,shareLink,title,description,image,"0");
            }else if (type.equals("1")){
                ShareUtils.sendToQQPicture(activity,"0",view);
            }
            dialog.dismiss();
        });
        // The `ll_wb` row does no sharing of its own. It hands the tap to the caller's listener
        // first and only then closes the sheet.
        llWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                dialog.dismiss();
            }
        });
        // The action depends on type. "0" copies `shareLink` to the clipboard, "1" saves a
        // screenshot of `view` once storage permission is granted, and "2" goes through the
        // storage-permission request.
        llOther.setOnClickListener(v -> {
            if (type.equals("0")){
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareLink);
                MyToastUtils.showSuccess("已复制");
            }else if (type.equals("1")){
                // Storage permission is requested on each tap. On grant,
                // `MyScreenShotUtils.shotScreenView` captures `view` and a success toast follows;
                // on denial only an error toast is shown.
                PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.STORAGE);
                permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        MyScreenShotUtils.shotScreenView(activity,view);
                        MyToastUtils.showSuccess("已保存");
                    }

                    @Override
                    public void onDenied() {
                        MyToastUtils.showError("权限未开启，保存失败");
                    }
                });
                // `request()` may deliver its result after the dismiss below has run. The
                // callbacks therefore use only the captured `activity` and `view`, never the
                // dialog.
                permissionUtils.request();
            }else if (type.equals("2")){
                PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.STORAGE);
                permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied() {
                        MyToastUtils.showError("权限未开启，保存失败");
                    }
                });
                permissionUtils.request();
            }
            // Runs for every type, including values that matched no branch, so any tap on this row
            // closes the sheet.
            dialog.dismiss();
        });
        // Cancel only closes the sheet; outside touches and the back key do the same because of
        // the cancelable flags set below.
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        window.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // A y offset equal to the full display height pushes the window as far down as it can go,
        // so the sheet sits at the bottom edge and slides in with `dialogStyle`.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();

        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);

        // 设置点击外围解散
        dialog.setCancelable(true);
        // These flags are set before `show()`, so an outside tap and the back key close the sheet
        // from its first appearance.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Adapter-driven variant. `wxClick`, `wxsClick`, `qqClick` and `wbClick` are called without a
     * null check and must be non-null when their entries are tapped. `douyin`, `kuaishouClick` and
     * `saveVideoClick` may be null, because they are checked and only run after storage permission
     * is granted.
     */
    public static void show(Activity activity, String type, String link, String title, String description, String imageUri, View view, View.OnClickListener wxClick, View.OnClickListener wxsClick, View.OnClickListener qqClick, View.OnClickListener wbClick, View.OnClickListener douyin, View.OnClickListener saveVideoClick, View.OnClickListener kuaishouClick){
        String shareLink = MyStringUtils.spendHttp(link);
        View dialogContainer = LayoutInflater.from(activity).inflate(R.layout.library_dialog_share_video, null);
        TextView tvTitle = dialogContainer.findViewById(R.id.tv_title);
        LinearLayout llWx = dialogContainer.findViewById(R.id.ll_wx);
        LinearLayout llWxs = dialogContainer.findViewById(R.id.ll_wxs);
        LinearLayout llWb = dialogContainer.findViewById(R.id.ll_wb);
        LinearLayout llQq = dialogContainer.findViewById(R.id.ll_qq);
        LinearLayout llDouyin = dialogContainer.findViewById(R.id.ll_douyin);
        LinearLayout llOther = dialogContainer.findViewById(R.id.ll_other);
        ImageView ivOther = dialogContainer.findViewById(R.id.iv_other);
        TextView tvOther = dialogContainer.findViewById(R.id.tv_other);
        TextView tvCancel = dialogContainer.findViewById(R.id.tv_cancel);
        RecyclerView rv = dialogContainer.findViewById(R.id.rv);
        ShareAdapter shareAdapter = new ShareAdapter(activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // Horizontal orientation lays the adapter's share targets out in a single scrollable row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(shareAdapter);
        Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (type.equals("0")){
            ivOther.setImageResource(R.drawable.library_icon_share_link);
            tvOther.setText("复制链接");
        }else if (type.equals("1")){
            ivOther.setImageResource(R.drawable.library_icon_share_picture);
            tvOther.setText("保存图片");
        }else {
            ivOther.setImageResource(R.drawable.library_icon_download);
            tvOther.setText("保存视频");
        }
        // Runs the same type-based `ShareUtils` call as the fixed-row variant, then always
        // notifies `wxClick`, even for types that shared nothing, and finally dismisses.
        shareAdapter.setOnClickListenerWx(v -> {
            if (type.equals("0")||type.equals("2")){
                ShareUtils.sendToWXWebPage(activity,shareLink,title,description,imageUri,"0");
            }else if (type.equals("1")){
                ShareUtils.sendToWXpicture(activity,"0",view);
            }
            wxClick.onClick(v);
            dialog.dismiss();
        });
        shareAdapter.setOnClickListenerWxs(v -> {
            if (type.equals("0")||type.equals("2")){
                ShareUtils.sendToWXWebPage(activity,shareLink,title,description,imageUri,"1");
            }else if (type.equals("1")){
                ShareUtils.sendToWXpicture(activity,"1",view);
            }
            wxsClick.onClick(v);
            dialog.dismiss();
        });
        shareAdapter.setOnClickListenerQQ(v -> {
            if (type.equals("0")||type.equals("2")){
                ShareUtils.sendToQQWebPage(activity,shareLink,title,description,imageUri,"0");
            }else if (type.equals("1")){
                ShareUtils.sendToQQPicture(activity,"0",view);
            }
            qqClick.onClick(v);
            dialog.dismiss();
        });
        // Like the fixed-row `ll_wb` entry, this does no sharing itself and passes the tap
        // straight to `wbClick`.
        shareAdapter.setOnClickListenerWb(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wbClick.onClick(v);
                dialog.dismiss();
            }
        });
        // The `douyin` callback is gated on storage permission and skipped when null. A denial
        // shows the same save-failed toast used by the save actions.
        shareAdapter.setOnClickListenerDouyin(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.STORAGE);
                permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        if (douyin!=null){
                            douyin.onClick(v);
                        }
                    }

                    @Override
                    public void onDenied() {
                        MyToastUtils.showError("权限未开启，保存失败");
                    }
                });
                permissionUtils.request();
                // Dismissal does not wait for the permission result, so the callback can fire
                // after the sheet is gone; it only uses `v` and the caller's listener.
                dialog.dismiss();
            }
        });
        // Same flow as the `douyin` entry: permission request, null-checked `kuaishouClick` on
        // grant, then an immediate dismiss.
        shareAdapter.setOnClickListenerKuaiShou(v -> {
            PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.STORAGE);
            permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    if (kuaishouClick!=null){
                        kuaishouClick.onClick(v);
                    }
                }

                @Override
                public void onDenied() {
                    MyToastUtils.showError("权限未开启，保存失败");
                }
            });
            permissionUtils.request();
            dialog.dismiss();
        });
        // Passes the download tap to `saveVideoClick` only after storage permission is granted,
        // and only when that listener is non-null.
        shareAdapter.setOnClickListenerDownLoad(v -> {
            PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.STORAGE);
            permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    if (saveVideoClick!=null){
                        saveVideoClick.onClick(v);
                    }
                }

                @Override
                public void onDenied() {
                    MyToastUtils.showError("权限未开启，保存失败");
                }
            });
            permissionUtils.request();
            dialog.dismiss();
        });
        // This adapter entry copies `shareLink` whatever the type is, unlike the type-dependent
        // `llOther` row below.
        shareAdapter.setOnClickListenerOther(v -> {
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(shareLink);
            MyToastUtils.showSuccess("已复制");
            dialog.dismiss();
        });
        // Matches the fixed-row variant for types "0" and "1". For type "2", permission is
        // requested and the granted path forwards the tap to `saveVideoClick` when it is non-null.
        llOther.setOnClickListener(v -> {
            if (type.equals("0")){
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareLink);
                MyToastUtils.showSuccess("已复制");
            }else if (type.equals("1")){
                PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.STORAGE);
                permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        MyScreenShotUtils.shotScreenView(activity,view);
                        MyToastUtils.showSuccess("已保存");
                    }

                    @Override
                    public void onDenied() {
                        MyToastUtils.showError("权限未开启，保存失败");
                    }
                });
                permissionUtils.request();
            }else if (type.equals("2")){
                PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.STORAGE);
                permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        if (saveVideoClick!=null){
                            saveVideoClick.onClick(v);
                        }
                    }

                    @Override
                    public void onDenied() {
                        MyToastUtils.showError("权限未开启，保存失败");
                    }
                });
                permissionUtils.request();
            }
            dialog.dismiss();
        });
        // The cancel text, an outside touch and the back key all close the sheet without calling
        // any caller listener.
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        window.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The same bottom-anchoring offset as the first overload, so both variants appear in the
        // same position.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();

        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);

        // 设置点击外围解散
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
