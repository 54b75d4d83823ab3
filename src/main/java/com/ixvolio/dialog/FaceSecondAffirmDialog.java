/*
 * A confirmation dialog with confirm and close controls. onCreate inflates the layout, finds the
 * two views and then attaches their listeners. The confirm action comes from the
 * confirmClickListener field, which callers assign directly because there is no setter.
 */
package com.ixvolio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvolio.faceverify.R;

public class FaceSecondAffirmDialog extends Dialog {

    public TextView confirmButton;
    public ImageView closeView;
    /**
     * When this is null, a confirm tap neither calls anything nor dismisses the dialog.
     */
    public View.OnClickListener confirmClickListener;

    public final void bindListeners() {
        confirmButton.setOnClickListener(v -> {
            if (confirmClickListener != null) {
                confirmClickListener.onClick(v);
                dismiss();
            }
        });

        closeView.setOnClickListener(v -> dismiss());
    }

    public final void initViews() {
        confirmButton = findViewById(R.id.tv_confirm);
        closeView = findViewById(R.id.iv_close);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faceverify_dialog_second_affirm);
        initViews();
        bindListeners();
    }

    /**
     * The constructor is protected, so only this package or a subclass can create the dialog. It
     * uses the default dialog theme, not the MyDialog style used by FaceAuthDialog.
     */
    protected FaceSecondAffirmDialog(Context context) {
        super(context);
    }
}
