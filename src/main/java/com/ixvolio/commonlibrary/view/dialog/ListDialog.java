/*
 * Shows a bottom sheet listing seasons, marks the one matching year and season, and scrolls so
 * that entry is in view. The adapter receives the list and the selection; its row clicks go to
 * itemClickListener and then close the sheet, while the cancel text only closes it. The caller's
 * show and dismiss listeners are attached to the same dialog, so the dismiss listener also runs
 * after a row is picked.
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

public class ListDialog {

    public static void show(Activity activity, List<SeasonBean> dataList, String year, String season, ItemClickListener itemClickListener, DialogInterface.OnShowListener onShowListener, DialogInterface.OnDismissListener onDismissListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.library_dialog_list, null);
        RecyclerView rv = view.findViewById(R.id.rv);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setInitialPrefetchItemCount(dataList.size());
        rv.setLayoutManager(linearLayoutManager);
        // Four or more rows get a fixed height of SizeUtils.dp2px(200), so the list scrolls inside the
        // sheet. Shorter lists keep the layout's own height.
        if (dataList.size() >= 4) {
            ViewGroup.LayoutParams linearParams = rv.getLayoutParams();
            linearParams.height = SizeUtils.dp2px(200);
            rv.setLayoutParams(linearParams);
        }
        ListAdapter listAdapter = new ListAdapter(activity);
        listAdapter.setSeasons(dataList);
        listAdapter.setSelectedSeason(year, season);
        rv.setAdapter(listAdapter);
        //      自动滚动到相应位置
        for (int i = 0; i < dataList.size(); i++) {
            if (year.equals(dataList.get(i).getYear())
                    && season.equals(dataList.get(i).getSeason())) {
                // Matches in rows 0 and 1 are already at the top and need no scroll; a match in
                // the last two rows scrolls to the final item, e.g. with 10 seasons a match at 8
                // or 9 scrolls to 9.
                if (i == 0 || i == 1) {
                } else if (i == dataList.size() - 1 || i == dataList.size() - 2) {
                    //滚动到最下面
                    rv.scrollToPosition(listAdapter.getItemCount() - 1);
                } else {
                    // Any other match puts the row before it at the top, so the selection shows as
                    // the second row: with 10 seasons and a match at 5, row 4 becomes the first
                    // visible row.
                    linearLayoutManager.scrollToPositionWithOffset(i - 1, 0);
                }
            }
        }
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsetting by the whole display height drives the sheet down to the lower edge of the
        // screen.
        int y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.y = y;

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The caller gets the clicked row's view and data before dismiss(), so it handles the pick
        // while the sheet is still up.
        listAdapter.setOnRVItemClickListener((itemView, data) -> {
            itemClickListener.onItemClick(itemView, data);
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnShowListener(onShowListener);
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }
}
