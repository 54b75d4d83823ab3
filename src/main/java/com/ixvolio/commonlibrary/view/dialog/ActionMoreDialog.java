/*
 * Builds and shows a full-width dialog with cancel, search and share rows. Search and share first
 * run the caller's listener and then dismiss; cancel only dismisses.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvolio.commonlibrary.R;

public class ActionMoreDialog {

    public static void show(Activity activity, View.OnClickListener onSearchClicKListener, View.OnClickListener onShareClicKListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.library_dialog_action_more, null);

        TextView mTvCancel = view.findViewById(R.id.tv_cancel);
        LinearLayout mLlSearch = view.findViewById(R.id.ll_search);
        LinearLayout mLlShare = view.findViewById(R.id.ll_share);

        Dialog mFeedBackStationDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        mFeedBackStationDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = mFeedBackStationDialog.getWindow();
        window.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.x = 0;
        // The y offset is the full display height from Display.getHeight; where that places the
        // window depends on the gravity the style sets.
        wlp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the edited attribute object to the window before show.
        mFeedBackStationDialog.onWindowAttributesChanged(wlp);
        mFeedBackStationDialog.setCancelable(true);
        mFeedBackStationDialog.setCanceledOnTouchOutside(true);
        mTvCancel.setOnClickListener((v) -> {
            mFeedBackStationDialog.dismiss();
        });
        // Both listeners are called without a null check, so callers must pass non-null ones or
        // the tap throws.
        mLlSearch.setOnClickListener((v) -> {
            onSearchClicKListener.onClick(v);
            mFeedBackStationDialog.dismiss();
        });
        mLlShare.setOnClickListener((v) -> {
            onShareClicKListener.onClick(v);
            mFeedBackStationDialog.dismiss();
        });
        mFeedBackStationDialog.show();
    }

}
