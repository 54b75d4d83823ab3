/*
 * A dialog styled with `libraryCustomDialog` that shows the `app_dialog_upload_photo` layout. Its
 * `tv_auth` text and `iv_close` icon both simply dismiss it.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvolio.commonlibrary.R;

public class UploadPhotoDialog extends Dialog {
    public Context mContext;
    public TextView tvAuth;
    public ImageView ivClose;
    public UploadPhotoDialog(@NonNull Context context) {
        super(context, R.style.libraryCustomDialog);
        mContext = context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_upload_photo);
        // The views must be found before `initListener` attaches to them, so `setContentView`,
        // `initView` and `initListener` have to keep this order.
        initView();
        initListener();
    }

    private void initListener() {
        tvAuth.setOnClickListener(v -> dismiss());
        ivClose.setOnClickListener(v -> dismiss());
    }

    private void initView() {
        tvAuth = findViewById(R.id.tv_auth);
        ivClose = findViewById(R.id.iv_close);
    }
}
