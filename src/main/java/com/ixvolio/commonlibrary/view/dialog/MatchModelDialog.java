/*
 * Shows a bottom sheet offering three match modes, each with a check icon, and reports the one the
 * user taps. The current mode code is mapped to its icon on entry; tapping a mode row shows only
 * that row's icon, calls itemClickListener with the row index and mode code, and dismisses. The
 * close icon, back key and outside taps dismiss without any callback.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvolio.common.listener.ItemClickListener;

import com.ixvolio.commonlibrary.R;

public class MatchModelDialog {

    public static void show(Activity activity, String matchModel, ItemClickListener itemClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.library_dialog_match_model, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        LinearLayout llMatchModelFirstGroup = view.findViewById(R.id.ll_match_model_first_group);
        LinearLayout llMatchModelFirstSimple = view.findViewById(R.id.ll_match_model_first_simple);
        LinearLayout llMatchModelSecond = view.findViewById(R.id.ll_match_model_second);
        ImageView ivFirstModelGroup = view.findViewById(R.id.iv_model_first_group);
        ImageView ivFirstModelSimple = view.findViewById(R.id.iv_model_first_simple);
        ImageView ivModelSecond = view.findViewById(R.id.iv_model_second);
        // Codes map as "9" to the first group row, "8" to the first simple row and "1" to the
        // second row; any other code makes no icon visible here. matchModel is dereferenced, so it
        // must not be null.
        if (matchModel.equals("9")) {
            ivFirstModelGroup.setVisibility(View.VISIBLE);
        } else if (matchModel.equals("8")) {
            ivFirstModelSimple.setVisibility(View.VISIBLE);
        } else if (matchModel.equals("1")) {
            ivModelSecond.setVisibility(View.VISIBLE);
        }
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset of one display height sends the sheet to the bottom of the screen.
        int y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.y = y;

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Each mode row shows only its own icon and reports a fixed index/code pair: group is
        // 0/"9", simple 1/"8", second 2/"1", the same codes read at entry.
        llMatchModelFirstGroup.setOnClickListener(v -> {
            ivFirstModelGroup.setVisibility(View.VISIBLE);
            ivFirstModelSimple.setVisibility(View.GONE);
            ivModelSecond.setVisibility(View.GONE);
            itemClickListener.onItemClick(0,"9");
            dialog.dismiss();
        });
        llMatchModelFirstSimple.setOnClickListener(v -> {
            ivFirstModelGroup.setVisibility(View.GONE);
            ivFirstModelSimple.setVisibility(View.VISIBLE);
            ivModelSecond.setVisibility(View.GONE);
            // The index is 1 for this row, and "8" is the code the caller must pass back to
            // preselect it.
            itemClickListener.onItemClick(1,"8");
            dialog.dismiss();
        });
        llMatchModelSecond.setOnClickListener(v -> {
            ivFirstModelGroup.setVisibility(View.GONE);
            ivFirstModelSimple.setVisibility(View.GONE);
            ivModelSecond.setVisibility(View.VISIBLE);
            // This row reports index 2 with code "1", matching the "1" check done when the dialog
            // opens.
            itemClickListener.onItemClick(2,"1");
            dialog.dismiss();
        });
        dialog.show();
    }
}
