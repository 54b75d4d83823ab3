/*
 * Shows a bottom sheet that lists strings in a vertical `RecyclerView`. Tapping a row reports its
 * position and text to the caller and closes the sheet. The cancel text, an outside touch or the
 * back key close it without a pick. The caller's show and dismiss listeners are attached before
 * `show()`, so the dismiss listener fires on every close path.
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

import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.adapter.StringListAdapter;
import com.ixvolio.common.listener.ItemClickListener;

import java.util.List;

public class StringListDialog {
    /**
     * @param context   上下文
     * @param stringList 列表数据
     * @param itemClickListener 点击事件
     * @param showListener    显示时的回调
     * @param dismissListener  退出时的回调
     */
    public static void show(Activity context, List<String> stringList, ItemClickListener<String> itemClickListener, DialogInterface.OnShowListener showListener, DialogInterface.OnDismissListener dismissListener) {
        View dialogContainer = LayoutInflater.from(context).inflate(R.layout.library_dialog_list, null);
        RecyclerView rv = dialogContainer.findViewById(R.id.rv);
        TextView tvCancel = dialogContainer.findViewById(R.id.tv_cancel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Vertical orientation stacks one string per row, so the size check below maps directly to
        // the sheet's height.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        // stringList must be non-null. With four or more entries the list height is pinned to
        // SizeUtils.dp2px(200), so long lists scroll inside that box instead of growing the sheet.
        // Three or fewer keep the layout's own height.
        if (stringList.size()>=4){
            ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(200);
            rv.setLayoutParams(layoutParams);
        }
        // The adapter receives `stringList` itself, so the rows reflect the list passed in here.
        StringListAdapter stringListAdapter = new StringListAdapter(context);
        stringListAdapter.setStringList(stringList);
        rv.setAdapter(stringListAdapter);
        Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // A y offset of the full display height pushes the window to the bottom edge, where
        // `dialogStyle` animates it in.
        wl.y = context.getWindowManager().getDefaultDisplay().getHeight();

        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);

        // 设置点击外围解散
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // The caller's handler runs before `dismiss`, so `dismissListener` fires after the item
        // callback. A tap on row 2 of ["a","b","c"] calls `onItemClick(2,"c")` first and only then
        // closes the sheet.
        stringListAdapter.setOnRVItemClickListener((ItemClickListener<String>) (position, data) -> {
            itemClickListener.onItemClick(position,data);
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnShowListener(showListener);
        // Set before `show()`, so `showListener` sees this showing. `dismissListener` also covers
        // closes from cancel, outside taps and the back key, not just item picks.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();

    }
}
