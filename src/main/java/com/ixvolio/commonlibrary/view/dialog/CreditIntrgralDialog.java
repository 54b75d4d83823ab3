/*
 * Shows a prompt dialog built from library_dialog_credit_integral that the user can leave only
 * through its two views: the affirm text asks Router to build and navigate to "/me/credit" and
 * then dismisses, while the close icon only dismisses. onCreate sets the layout, turns off
 * back-press and outside-touch cancelling, then looks up the views before wiring their listeners.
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

public class CreditIntrgralDialog extends Dialog {
    public Context mContext;
    public View.OnClickListener onClick;
    public TextView tvAffirm;
    public ImageView ivClose;


    public CreditIntrgralDialog(@NonNull Context mContext) {
        super(mContext, R.style.libraryCustomDialog);
        this.mContext = mContext;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_dialog_credit_integral);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Has to run before initListener, because the listeners attach to the fields these lookups
        // fill; in the other order tvAffirm would still be null.
        initView();
        initListener();
    }

    private void initListener() {
        tvAffirm.setOnClickListener(v -> {
            Router.build("/me/credit").navigation();
            dismiss();
        });
        ivClose.setOnClickListener(v -> dismiss());
    }

    private void initView() {
        tvAffirm = findViewById(R.id.tv_affirm);
        ivClose = findViewById(R.id.iv_close);
    }
}
