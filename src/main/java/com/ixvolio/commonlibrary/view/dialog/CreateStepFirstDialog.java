/*
 * Shows a dialog with a number from the caller and an agreement checkbox toggled between the
 * strings "1" and "0". Tapping the agreement row flips isAgreement and swaps the icon. Affirm
 * passes the current value to the DateSelectListener and dismisses; cancel dismisses without
 * calling it.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.base.listener.DateSelectListener;

import com.ixvolio.commonlibrary.R;

public class CreateStepFirstDialog extends Dialog {
    public Context mContext;

    public TextView tvCancel;

    public TextView tvAffirm;

    public TextView tvNum;

    public LinearLayout llAgreement;

    public ImageView ivAgreement;

    public DateSelectListener onClick;

    /**
     * Starts as "1". The icon is refreshed only by initAgreement after a toggle, so until then it
     * shows whatever the layout declares.
     */
    public String isAgreement = "1";

    public String num;

    public CreateStepFirstDialog(@NonNull Context context, String num, DateSelectListener onClick) {
        super(context, R.style.libraryCustomDialog);
        mContext = context;
        this.num = num;
        this.onClick = onClick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_dialog_create_video_step_first);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
        initListener();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvAffirm = findViewById(R.id.tv_affirm);
        tvNum = findViewById(R.id.tv_num);
        llAgreement = findViewById(R.id.ll_agreement);
        ivAgreement = findViewById(R.id.iv_agreement);
        tvNum.setText(num);
    }

    private void initListener() {
        tvCancel.setOnClickListener((view) -> {
            dismiss();
        });
        tvAffirm.setOnClickListener((view) -> {
            if (onClick != null) {
                // The same value is passed as both arguments of onSelect.
                onClick.onSelect(isAgreement, isAgreement);
            }
            dismiss();
        });
        llAgreement.setOnClickListener((view) -> {
            // Any value other than "1" becomes "1".
            if (isAgreement.equals("1")) {
                isAgreement = "0";
            } else {
                isAgreement = "1";
            }
            initAgreement();
        });
    }

    /**
     * Returns the current flag, which stays readable after the dialog is dismissed.
     */
    public String getIsAgreement() {
        return isAgreement;
    }

    private void initAgreement() {
        if (isAgreement.equals("1")) {
            // Picks the icon for the flag: the true drawable for "1", the false drawable for
            // anything else.
            ivAgreement.setImageResource(R.drawable.library_icon_video_agreement_true);
        } else {
            ivAgreement.setImageResource(R.drawable.library_icon_video_agreement_false);
        }
    }
}
