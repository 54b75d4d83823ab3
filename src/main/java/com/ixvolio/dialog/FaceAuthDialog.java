/*
 * A dialog in the MyDialog style that shows a user's avatar and name with confirm and close
 * controls. onCreate sets the layout and then runs initViews, fillUserInfo and bindListeners in
 * that order, because both later steps use the views that initViews finds. The confirm tap is
 * forwarded to the listener set through setClickListener, which returns the dialog so calls can be
 * chained. The close control only dismisses the dialog.
 */
package com.ixvolio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.faceverify.R;

public class FaceAuthDialog extends Dialog {

    public Context context;
    public TextView nameView;
    public TextView confirmButton;
    public View.OnClickListener clickListener;
    /**
     * This may be null; fillUserInfo then leaves the avatar and name views as they were inflated.
     */
    public UserBean user;
    public ImageView closeView;
    public ImageView avatarView;

    public FaceAuthDialog(@NonNull Context context, UserBean user) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.user = user;
    }

    /**
     * It returns this so a caller can chain it, for example with show(). It can be called before
     * or after the dialog is created, because the lambda reads the field at tap time.
     */
    public FaceAuthDialog setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public final void bindListeners() {
        confirmButton.setOnClickListener(v -> {
            // With no listener set, a confirm tap does nothing and the dialog stays open. When a
            // listener is set, it runs before the dialog is dismissed.
            if (clickListener != null) {
                clickListener.onClick(v);
                dismiss();
            }
        });

        closeView.setOnClickListener(v -> dismiss());
    }

    public final void initViews() {
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        confirmButton = findViewById(R.id.tv_confirm);
        closeView = findViewById(R.id.iv_close);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faceverify_dialog_faceauth);
        initViews();
        fillUserInfo();
        bindListeners();
    }

    public final void fillUserInfo() {
        if (user != null) {
            // The avatar is loaded as a circle only for a non-null, non-empty URL; otherwise the
            // ImageView keeps its inflated content.
            if (user.getAvatar_url() != null && !user.getAvatar_url().isEmpty()) {
                MyGlideUtils.loadCircleImage(context, user.getAvatar_url(), avatarView);
            }
            // A null username leaves the name text unchanged, while an empty username replaces it.
            if (user.getUsername() != null) {
                nameView.setText(user.getUsername());
            }
        }

    }
}
