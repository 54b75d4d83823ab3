/*
 * Shows a bottom sheet listing live entries of a course, with no preselected row and no automatic
 * scrolling. A row click passes the row view and its data to itemClickListener and then dismisses;
 * the cancel text, back key and outside taps only dismiss. Unlike the season and map lists, it
 * takes no show or dismiss listeners.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.adapter.LiveListAdapter;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;

import java.util.List;

public class LiveListDialog {

    public static void show(Activity activity, List<CourseDetailBean.LiveBeanX> liveBeanList, ItemClickListener itemClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.library_dialog_list, null);
        RecyclerView rv = view.findViewById(R.id.rv);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        // Four or more rows get a fixed height of SizeUtils.dp2px(200), so the list scrolls inside the
        // sheet.
        if (liveBeanList.size() >= 4) {
            ViewGroup.LayoutParams linearParams = rv.getLayoutParams();
            linearParams.height = SizeUtils.dp2px(200);
            rv.setLayoutParams(linearParams);
        }
        LiveListAdapter adapter = new LiveListAdapter(activity);
        adapter.setLiveList(liveBeanList);
        // The adapter is attached after the height rule above, so the first layout already uses
        // the fixed height for long lists.
        rv.setAdapter(adapter);

        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The full display height as y offset moves the sheet to the bottom, and the width below
        // fills the screen.
        int y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.y = y;

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The callback runs before dismiss(), so the chosen live entry is delivered while the
        // sheet is still visible.
        adapter.setOnRVItemClickListener((itemView, data) -> {
            itemClickListener.onItemClick(itemView, data);
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
