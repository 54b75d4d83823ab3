/*
 * Update prompt that shows a version label and a description. On confirm it runs an optional
 * caller listener, then starts downloading the package at downloadUrl through UpdateManager.
 * forceUpdate makes the dialog uncancelable and hides the close icon, and in that mode nothing in
 * this class dismisses it. downloadApk gates the download on the storage permission, and on
 * Android 8.0 and later also on the app being allowed to install packages.
 */
package com.ixvolio.login.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.ixvolio.commonlibrary.utils.update.UpdateManager;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.login.R;

import java.util.List;

public class UpdateHintDialog extends Dialog {
    public Context context;
    public String description="";
    public boolean forceUpdate;
    public String downloadUrl;
    public String versionName="";


    public TextView descView;

    public ImageView cancelView;
    public TextView affirmView;

    public TextView versionView;

    public View.OnClickListener affirmListener;
    public UpdateHintDialog(@NonNull Context context, String description, boolean forceUpdate,String downloadUrl,String versionName) {
        super(context, R.style.libraryCustomDialog);
        this.context=context;
        this.description=description;
        this.forceUpdate=forceUpdate;
        this.downloadUrl=downloadUrl;
        this.versionName=versionName;

    }

    public final void addListener(){
        cancelView.setOnClickListener(v -> dismiss());
        affirmView.setOnClickListener(v -> {
            if (affirmListener!=null){
                affirmListener.onClick(v);
            }

            // Runs after the caller listener on every confirm tap, so each tap requests the
            // permission again and can start another download.
            downloadApk();

        });

    }

    public final void initView(){
        descView=findViewById(R.id.tv_desc);
        cancelView=findViewById(R.id.iv_cancel);
        affirmView=findViewById(R.id.tv_affirm);
        versionView=findViewById(R.id.tv_app_version);

        // Hiding the close icon removes the in-dialog way to dismiss when the update is forced.
        if (forceUpdate){
            cancelView.setVisibility(View.GONE);
        }else {
            cancelView.setVisibility(View.VISIBLE);
        }
        versionView.setText("V"+versionName);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_dialog_update_hint);
        if (forceUpdate){
            // Blocks back-press dismissal for forced updates; outside taps are disabled just below
            // in both modes.
            setCancelable(false);
        }else {
            setCancelable(true);
        }

        setCanceledOnTouchOutside(false);
        initView();
        showDescription();

        addListener();
    }
    public final void showDescription() {
        descView.setText(description);
    }

    public final void downloadApk() {
        // The URL is set before any permission check, so it is in place whichever branch later
        // calls download.
        UpdateManager.getInstance().setUrl(downloadUrl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a downloaded APK can only be installed if the app may request package
            // installs, so this is checked before downloading.
            if (context.getPackageManager().canRequestPackageInstalls()) {
                 PermissionUtils permission = PermissionUtils.permission(PermissionConstants.STORAGE);
                permission.callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        //开始下载
                        UpdateManager.getInstance().init(context).download();
                        MyToastUtils.showSuccess("开始下载");
                        // A forced update keeps the dialog open after the download starts.
                        if (!forceUpdate)
                            dismiss();

                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // On denial nothing is downloaded and the dialog stays open.
                        MyToastUtils.showError("下载文件的权限未开启");
                    }
                }).request();

            } else {
                //引导用户打开"允许安装未知来源应用"的调整页面
                Intent intent2 = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                // Opens the system screen for allowing this app to install packages, with request
                // code 10086; the dialog stays open, so the user taps confirm again after
                // granting.
                ActivityUtils.getTopActivity().startActivityForResult(intent2,10086);
            }
        } else {
            // Same permission flow for older Android versions, which have no install-source check;
            // here the toast is shown before the download call.
            PermissionUtils permission = PermissionUtils.permission(PermissionConstants.STORAGE);
            permission.callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    //开始下载
                    MyToastUtils.showSuccess("开始下载");
                    UpdateManager.getInstance().init(context).download();
                    if (!forceUpdate)
                        dismiss();
                }

                @Override
                public void onDenied(List<String> deniedForever, List<String> denied) {
                    MyToastUtils.showError("下载文件的权限未开启");
                }
            }).request();

        }
    }
}
