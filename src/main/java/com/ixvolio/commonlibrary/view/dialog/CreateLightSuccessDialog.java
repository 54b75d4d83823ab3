/*
 * Shows a one-button dialog from the success layout; its affirm button only dismisses it and
 * reports nothing to the caller.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvolio.commonlibrary.R;

public class CreateLightSuccessDialog extends Dialog {

    public Context mContext;

    public TextView tvAffirm;

    public CreateLightSuccessDialog(@NonNull Context context) {
        super(context, R.style.libraryCustomDialog);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_dialog_create_video_success);
        setCancelable(false);
        // Not cancelable by back or outside taps, so affirm is the only way to close it.
        setCanceledOnTouchOutside(false);
        initView();
        initListener();
    }

    private void initView() {
        // A missing tv_affirm id in the layout would make initListener throw.
        tvAffirm = findViewById(R.id.tv_affirm);
    }

    private void initListener() {
        tvAffirm.setOnClickListener((view) -> {
            dismiss();
        });
    }

}
