/*
 * Shows a non-cancelable dialog whose success and fail buttons both open the /web/content route,
 * with the payUrl build constant as its alias, and then dismiss.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvolio.commonlibrary.router.Router;

import com.ixvolio.commonlibrary.BuildConfig;
import com.ixvolio.commonlibrary.R;

public class AffirmPayDialog extends Dialog {

    public Context mContext;

    public View.OnClickListener onClick;

    public TextView tvSuccess;

    public TextView tvFail;

    public AffirmPayDialog(@NonNull Context context) {
        super(context, R.style.libraryCustomDialog);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_dialog_affirm_pay);
        // Back and outside taps are ignored, so one of the two buttons is the only way to close
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
        initListener();
    }

    private void initView() {
        tvSuccess = findViewById(R.id.tv_success);
        tvFail = findViewById(R.id.tv_fail);
    }

    private void initListener() {
        // Both handlers are identical: the same page opens whichever answer is tapped.
        tvFail.setOnClickListener((v) -> {
            Router.build("/web/content").withString("alias", BuildConfig.payUrl).navigation();
            dismiss();
        });
        tvSuccess.setOnClickListener((v) -> {
            Router.build("/web/content").withString("alias", BuildConfig.payUrl).navigation();
            dismiss();
        });

    }

}
