/*
 * Builds and holds one shared loading dialog in static fields. getDialog inflates the loading
 * layout, starts its frame animation and wraps it in a transparent, wrap-content dialog that
 * neither the back key nor an outside tap can close. show and dismiss act on whichever dialog was
 * built last, and dismiss also stops the animation.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixvolio.commonlibrary.R;

public class MyLoadingDialog {
    public static Dialog dialog;
    public static ImageView iv;
    public static AnimationDrawable mAnimPull;

    public static Dialog getDialog(Activity context) {
        if (context != null) {
            // A null or finishing activity builds nothing, and the call returns the previous
            // dialog, or null if none was built.
            if (!context.isFinishing()) {
                View view = LayoutInflater.from(context).inflate(R.layout.library_dialog_loading, null);
                iv = view.findViewById(R.id.iv);
                mAnimPull = (AnimationDrawable) iv.getDrawable();
                mAnimPull.start();
                dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
                dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.onWindowAttributesChanged(params);
                // Because it cannot be cancelled, the dialog only closes through dismiss(), for
                // example from a caller's hideLoading.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            return dialog;
        }
        return dialog;
    }

    public static void show() {
        if (dialog != null && dialog.getContext() != null) {
            dialog.show();
        }
    }

    public static void dismiss() {
        if (dialog != null && dialog.getContext() != null) {
            // mAnimPull is set in the same branch as dialog, so it is non-null here.
            mAnimPull.stop();
            dialog.dismiss();
        }
    }
}
