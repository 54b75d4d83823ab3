/*
 * Shows a full-width sheet at the bottom of the screen with three text rows. The first and second
 * rows call the caller's camera and album listeners and then dismiss, and the third row only
 * dismisses. The window is set up like the other sheet dialogs here: transparent frame style,
 * dialogStyle animations, full width, wrapped height and a downward offset of one display height.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvolio.commonlibrary.R;

public class SelectPhotoDialog {


    public static void show(Activity context, View.OnClickListener CameraListener, View.OnClickListener AlbumListener){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.library_dialog_select_photo, null);
        TextView camera = (TextView) dialogView.findViewById(R.id.tv_first_bottomdialog);
        TextView album = (TextView) dialogView.findViewById(R.id.tv_second_bottomdialog);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_third_bottomdialog);
        //初始化Dialog
        Dialog mBottomSheetDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        mBottomSheetDialog.setContentView(dialogView, new ViewGroup.LayoutParams(
                -1, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mBottomSheetDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = context.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = -1;
        lp.height = -2;
        mBottomSheetDialog.onWindowAttributesChanged(lp);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);

        // Click handlers are attached after show(). No tap can be delivered before this method
        // returns on the UI thread, so none is missed.
        mBottomSheetDialog.show();

        camera.setOnClickListener(v -> {
            // A null CameraListener throws here when the row is tapped, before dismiss runs.
            CameraListener.onClick(v);
            mBottomSheetDialog.dismiss();
        });
        album.setOnClickListener(v -> {
            AlbumListener.onClick(v);
            mBottomSheetDialog.dismiss();
        });
        cancel.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
        });
    }
}
