/*
 * Shows a non-cancelable consent dialog with links to three web pages, a decline button that ends
 * the process and an accept button that records consent and continues app start-up. Each link
 * builds a scheme intent with the page address as alias and isHideShare set to true, and launches
 * it from the current top activity. Accept writes the flag to preferences, then calls
 * LibApplication.afterInit, then the optional caller listener.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.base.app.LibApplication;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;

import java.util.HashMap;
import java.util.Map;

public class AppHintDialog extends Dialog {

    public Context mContext;

    public View.OnClickListener onClick;

    public TextView tvCancel;

    public TextView tvDesc;

    public TextView tvAffirm;

    public TextView tvService;

    public TextView tvPremiss;

    public TextView tvProtectHint;

    public AppHintDialog(@NonNull Context context) {
        super(context, R.style.libraryCustomDialog);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_dialog_app_hint);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
        initListener();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvDesc = findViewById(R.id.tv_desc);
        tvAffirm = findViewById(R.id.tv_affirm);
        tvService = findViewById(R.id.tv_service);
        tvPremiss = findViewById(R.id.tv_permission);
        tvProtectHint = findViewById(R.id.tv_protect_hint);
        // Links build the intent from ActivityUtils.getTopActivity rather than mContext, and the
        // dialog is not dismissed when a page opens.
        tvPremiss.setOnClickListener((view) -> {
            Map<String, String> map = new HashMap<>();
            map.put("alias", "https://csgo.app.example/page/privacy");
            map.put("isHideShare", "true");
            ActivityUtils.startActivity(MyIntentUtils.createSchemeIntent(ActivityUtils.getTopActivity(), "3", map));
        });
        tvService.setOnClickListener((view) -> {
            Map<String, String> map = new HashMap<>();
            map.put("alias", "https://csgo.app.example/page/service");
            map.put("isHideShare", "true");
            ActivityUtils.startActivity(MyIntentUtils.createSchemeIntent(ActivityUtils.getTopActivity(), "3", map));
        });
        tvProtectHint.setOnClickListener((view) -> {
            Map<String, String> map = new HashMap<>();
            map.put("alias", "https://csgo.app.example/page/privacyguidelines");
            map.put("isHideShare", "true");
            ActivityUtils.startActivity(MyIntentUtils.createSchemeIntent(ActivityUtils.getTopActivity(), "3", map));
        });
    }

    private void initListener() {
        tvCancel.setOnClickListener((view) -> {
            dismiss();
            // System.exit(0) ends the process right after the dismiss request, with no delay.
            System.exit(0);
        });
        tvAffirm.setOnClickListener((view) -> {
            // Stored before afterInit runs; the key and value match what AppPrivacyDialog writes
            // on accept.
            SPUtils.getInstance().put("appPrivacy", "8");
            LibApplication.afterInit();
            // The caller listener is optional and runs after the start-up init, before dismiss.
            if (onClick != null) {
                onClick.onClick(view);
            }
            dismiss();
        });
    }

    public void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
    }
}
