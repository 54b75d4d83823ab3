/*
 * Shows a non-cancelable dialog from the credit-increase layout whose affirm button only dismisses
 * it.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvolio.commonlibrary.R;

public class CreditIncreaseDialog extends Dialog {

    public Context mContext;

    public View.OnClickListener onClick;

    public TextView tvAffirm;

    public ImageView ivClose;

    public CreditIncreaseDialog(@NonNull Context context) {
        super(context, R.style.libraryCustomDialog);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_dialog_credit_increase);
        setCancelable(false);
        // Neither back nor outside taps close it, so affirm is the only way out.
        setCanceledOnTouchOutside(false);
        initView();
        initListener();
    }

    private void initView() {
        // tv_affirm must exist in the layout, or initListener throws on the null view.
        tvAffirm = findViewById(R.id.tv_affirm);
    }

    private void initListener() {
        tvAffirm.setOnClickListener((view) -> {
            dismiss();
        });
    }
}
