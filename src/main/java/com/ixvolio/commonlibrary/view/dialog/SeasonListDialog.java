/*
 * Shows a full-width list dialog of seasons pinned to the bottom of the screen and reports the one
 * the user picks. The static show method inflates the list layout and hands the seasons to a
 * ListAdapter inside a vertical RecyclerView. It then wraps that view in a Dialog whose window is
 * stretched and moved down before show(). A row tap passes the adapter's position and data to the
 * caller's listener and then dismisses. The cancel text only dismisses, and both paths end in the
 * caller's dismiss listener.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.adapter.ListAdapter;
import com.ixvolio.commonlibrary.componentBean.meBean.SeasonBean;

import java.util.List;

public class SeasonListDialog {

    public static void show(Activity context, List<SeasonBean> seasons, ItemClickListener listener, DialogInterface.OnShowListener showListener, DialogInterface.OnDismissListener dismissListener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.library_dialog_list, null);
        RecyclerView rv = (RecyclerView) dialogView.findViewById(R.id.rv);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // limit the list height once there are four or more seasons
        if (seasons.size() >= 4) {
            ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(200.0F);
            rv.setLayoutParams(layoutParams);
        }
        ListAdapter adapter = new ListAdapter(context);
        adapter.setSeasons(seasons);
        rv.setAdapter(adapter);
        //初始化Dialog
        Dialog mBottomSheetDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        mBottomSheetDialog.setContentView(dialogView, new ViewGroup.LayoutParams(
                -1, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mBottomSheetDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Shifting y down by the full display height places the window at the bottom edge. The -1
        // and -2 below are MATCH_PARENT and WRAP_CONTENT.
        lp.y = context.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = -1;
        lp.height = -2;
        mBottomSheetDialog.onWindowAttributesChanged(lp);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        adapter.setOnRVItemClickListener((position, data) -> {
            // The caller's listener runs before dismiss, so it still sees the dialog showing. The
            // dismiss listener fires after it.
            listener.onItemClick(position, data);
            mBottomSheetDialog.dismiss();
        });
        tv_cancel.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
        });
        // Both listeners are attached before show(), so the show listener fires for this showing.
        // Either one may be null, in which case nothing is notified.
        mBottomSheetDialog.setOnShowListener(showListener);
        mBottomSheetDialog.setOnDismissListener(dismissListener);
        mBottomSheetDialog.show();
    }
}
