/*
 * Shows a non-cancelable dialog. Affirm navigates to the /me/credit route and then dismisses; the
 * close icon just dismisses.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvolio.commonlibrary.router.Router;

import com.ixvolio.commonlibrary.R;

public class CreditFirstHintDialog extends Dialog {

    public Context mContext;

    public View.OnClickListener onClick;

    public TextView tvAffirm;

    public ImageView ivClose;

    public CreditFirstHintDialog(@NonNull Context context) {
        super(context, R.style.libraryCustomDialog);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_dialog_credit_first_hint);
        setCancelable(false);
        // Back and outside taps do nothing, leaving affirm and close as the only ways out.
        setCanceledOnTouchOutside(false);
        initView();
        initListener();
    }

    private void initView() {
        tvAffirm = findViewById(R.id.tv_affirm);
        // Both views must exist in the layout, since each gets a listener in initListener.
        ivClose = findViewById(R.id.iv_close);
    }

    private void initListener() {
        tvAffirm.setOnClickListener((view) -> {
            // Navigation is requested before dismiss; the route takes no extras.
            Router.build("/me/credit").navigation();
            dismiss();
        });
        ivClose.setOnClickListener((view) -> {
            dismiss();
        });
    }
}
