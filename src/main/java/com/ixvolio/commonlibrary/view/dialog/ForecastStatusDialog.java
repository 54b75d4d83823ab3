/*
 * Builds and shows a full-width list dialog with two fixed status choices and a cancel text. One
 * static method inflates the layout and fills a vertical RecyclerView through StringListAdapter.
 * It then wraps the view in a Dialog, applies a window animation and a vertical offset equal to
 * the display height, and shows it. Picking a row forwards the row's position and item to the
 * caller's listener and then dismisses. Cancel, back and an outside tap also dismiss, and the
 * caller's show and dismiss listeners fire around these events.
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

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.adapter.StringListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ForecastStatusDialog {
    public static void show(Activity activity, ItemClickListener itemClickListener, DialogInterface.OnShowListener showListener, DialogInterface.OnDismissListener dismissListener){
        // The view is inflated with no parent, because its layout params are given explicitly when
        // it becomes the dialog content.
        View view = LayoutInflater.from(activity).inflate(R.layout.library_dialog_list, null);
        RecyclerView rv = view.findViewById(R.id.rv);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        // Row position 0 is the first title and 1 is the second; these positions reach
        // itemClickListener.
        List<String> titles=new ArrayList<>();
        titles.add("进行中");
        titles.add("已结束");
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The prefetch count matches the two rows, so both are laid out together.
        manager.setInitialPrefetchItemCount(titles.size());
        rv.setLayoutManager(manager);
        StringListAdapter adapter = new StringListAdapter(activity);
        adapter.setStringList(titles);
        rv.setAdapter(adapter);

        Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        // Match-parent width with wrap-content height makes the panel span the screen and size
        // itself to the two rows.
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is the display height in pixels, read through the default display's
        // getHeight.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
// 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

// 设置显示位置
        dialog.onWindowAttributesChanged(wl);
// 设置点击外围解散
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The caller's listener runs before dismiss, so the dismiss listener fires only after the
        // choice is handled. itemClickListener is called without a null check, so callers must
        // pass one.
        adapter.setOnRVItemClickListener((position, item) -> {
            itemClickListener.onItemClick(position,item);
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        // Both listeners are set before show, so showListener fires for this display.
        dialog.setOnShowListener(showListener);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

}
