/*
 * Shows a one-button dialog that runs the listener given to the constructor and then dismisses.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvolio.commonlibrary.R;

public class CreateLightError1Dialog extends Dialog {

    public Context mContext;

    public TextView tvAffirm;
    public View.OnClickListener onClickListener;


    public CreateLightError1Dialog(@NonNull Context context, View.OnClickListener onClickListener) {
        super(context, R.style.libraryCustomDialog);
        mContext = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_dialog_create_video_error1);
        setCancelable(false);
        // Outside taps close the dialog without running the listener; only the affirm button calls
        // it.
        setCanceledOnTouchOutside(true);
        initView();
        initListener();
    }

    private void initView() {
        tvAffirm = findViewById(R.id.tv_affirm);
    }

    private void initListener() {
        tvAffirm.setOnClickListener((view) -> {
            // There is no null check, so a null listener passed to the constructor makes this tap
            // throw.
            onClickListener.onClick(view);
            dismiss();
        });
    }

}
