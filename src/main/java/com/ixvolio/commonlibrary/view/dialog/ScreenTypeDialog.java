/*
 * Shows a full-width list dialog of screen types pushed down toward the bottom edge. A
 * RecyclerView fed by ScreenTypeAdapter marks the entry named today as selected and is scrolled so
 * that entry is visible. Tapping a row passes its position and item to the caller's listener and
 * then dismisses; Cancel only dismisses. The caller's show and dismiss listeners are attached
 * before showing.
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
import com.ixvolio.commonlibrary.adapter.ScreenTypeAdapter;
import com.ixvolio.commonlibrary.componentBean.meBean.ScreenTypeBean;

import java.util.List;

public class ScreenTypeDialog {
    public static void show(Activity context,
                            List<ScreenTypeBean> screens,
                            String today, ItemClickListener itemClickListener,
                            DialogInterface.OnDismissListener onDismiss,
                            DialogInterface.OnShowListener onShow) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_dialog_list, null);
        RecyclerView rv = view.findViewById(R.id.rv);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setInitialPrefetchItemCount(screens.size());
        rv.setLayoutManager(linearLayoutManager);

        // Four or more entries fix the list at 200 dp so it scrolls, while fewer entries let it
        // wrap its rows.
        if (screens.size() >= 4) {
            ViewGroup.LayoutParams rvParams = rv.getLayoutParams();
            rvParams.height = SizeUtils.dp2px(200.0f);
            rv.setLayoutParams(rvParams);
        }

        ScreenTypeAdapter screenTypeAdapter = new ScreenTypeAdapter(context);
        screenTypeAdapter.setScreenTypes(screens);
        screenTypeAdapter.setSelectedName(today);
        rv.setAdapter(screenTypeAdapter);

        // For a row named today, the first two rows need no scroll, the last two jump to the end,
        // and any other row puts the row before it at the top. With 10 entries, a match at 5 puts
        // row 4 on top and a match at 8 scrolls to 9. today must be non-null, and the loop does
        // not stop at the first match.
        for (int i = 0; i < screens.size(); i++) {
            if (today.equals(screens.get(i).getName())) {
                if (i == 0 || i == 1) {
                    continue;
                } else if (i == screens.size() - 1 || i == screens.size() - 2) {
                    rv.scrollToPosition((screenTypeAdapter.getItemCount() - 1));
                } else {
                    linearLayoutManager.scrollToPositionWithOffset(i - 1, 0);
                }
            }
        }

        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full display height pushes the window toward the bottom edge.
        int height = context.getWindowManager().getDefaultDisplay().getHeight();
        wl.y = height;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The caller's listener runs before dismiss, so onDismiss fires after the item click has
        // been handled.
        screenTypeAdapter.setOnRVItemClickListener(new ItemClickListener<ScreenTypeBean>() {
            @Override
            public void onItemClick(int position, ScreenTypeBean item) {
                itemClickListener.onItemClick(position, item);
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnShowListener(onShow);
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }
}
