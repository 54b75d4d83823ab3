/*
 * Shows a bottom sheet of maps, marks the one whose name equals map and scrolls it into view. Row
 * clicks are forwarded to itemClickListener and then close the sheet; the cancel text, back key
 * and outside taps only close it. The caller's show and dismiss listeners are set on the dialog,
 * so the dismiss listener runs after a pick as well.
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
import com.ixvolio.commonlibrary.adapter.MapListDialogAdapter;
import com.ixvolio.commonlibrary.componentBean.meBean.MapBean;

import java.util.List;

public class MapListDialog {

    public static void show(Activity activity, List<MapBean> mapBeans, String map, ItemClickListener itemClickListener, DialogInterface.OnShowListener onShowListener, DialogInterface.OnDismissListener onDismissListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.library_dialog_list, null);
        RecyclerView rv = view.findViewById(R.id.rv);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        // Four or more rows get a fixed height of SizeUtils.dp2px(200), so the list scrolls inside the
        // sheet. Shorter lists keep the layout's own height.
        if (mapBeans.size() >= 4) {
            ViewGroup.LayoutParams linearParams = rv.getLayoutParams();
            linearParams.height = SizeUtils.dp2px(200);
            rv.setLayoutParams(linearParams);
        }
        MapListDialogAdapter mapListDialogAdapter = new MapListDialogAdapter(activity);
        mapListDialogAdapter.setMapList(mapBeans);
        // The adapter marks the selected map by itself; the loop below only decides the scroll
        // position.
        mapListDialogAdapter.setSelectedMap(map);
        rv.setAdapter(mapListDialogAdapter);
        //      自动滚动到相应位置
        for (int i = 0; i < mapBeans.size(); i++) {
            // map is dereferenced for each row, so it must not be null unless the list is empty;
            // with duplicate names the last match wins because the loop keeps going.
            if (map.equals(mapBeans.get(i).getMap())) {
                // Rows 0 and 1 need no scroll; a match in the last two rows scrolls to the end,
                // e.g. with 7 maps a match at 5 or 6 scrolls to 6.
                if (i == 0 || i == 1) {

                } else if (i == mapBeans.size() - 1 || i == mapBeans.size() - 2) {
                    //滚动到最下面
                    rv.scrollToPosition(mapListDialogAdapter.getItemCount() - 1);
                } else {
                    // Other matches put the preceding row at the top so the selection is second:
                    // with 7 maps and a match at 3, row 2 is shown first.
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
        int y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.y = y;

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        mapListDialogAdapter.setOnRVItemClickListener((itemView, data) -> {
            itemClickListener.onItemClick(itemView, data);
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // These are the caller's listeners, attached just before show() so the show listener fires
        // for this display.
        dialog.setOnShowListener(onShowListener);
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }
}
