/*
 * Shows a non-cancelable privacy dialog. Accept stores the appPrivacy flag and closes; decline
 * clears the flag and exits the app after a short delay.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.R;

public class AppPrivacyDialog extends Dialog {

    public Context mContext;

    public View.OnClickListener onClick;

    public TextView tvCancel;

    public TextView tvAffirm;

    public AppPrivacyDialog(@NonNull Context context) {
        super(context, R.style.libraryCustomDialog);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_dialog_app_privacy);
        setCancelable(false);
        // Neither back nor outside taps close it, so a choice is required.
        setCanceledOnTouchOutside(false);
        initView();
        initListener();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvAffirm = findViewById(R.id.tv_affirm);
    }

    private void initListener() {
        tvCancel.setOnClickListener((view) -> {
            // The flag is overwritten at once, so it is cleared even though dismissal and exit
            // wait for the delayed task.
            SPUtils.getInstance().put("appPrivacy", "");
            // Dismiss and AppUtils.exitApp() run 200 ms after the tap, on the thread that handled it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    AppUtils.exitApp();
                }
            }, 200);
        });
        tvAffirm.setOnClickListener((view) -> {
            // Uses the same key and value AppHintDialog writes on accept; this dialog calls no
            // start-up init and no listener.
            SPUtils.getInstance().put("appPrivacy", "8");
            dismiss();
        });
    }

}
