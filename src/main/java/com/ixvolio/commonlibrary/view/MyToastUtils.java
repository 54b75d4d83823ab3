/*
 * Static helpers show a custom toast. Each one inflates a layout with the application context,
 * puts the hint into its tv_hint text view and shows it through ToastUtils; error and success
 * differ only in the layout used.
 */
package com.ixvolio.commonlibrary.view;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.ixvolio.commonlibrary.R;

public class MyToastUtils {
    public static void showError(String hint){
        View toastError = View.inflate(Utils.getApp(), R.layout.library_toast_error,null);
        TextView tvHint = toastError.findViewById(R.id.tv_hint);
        tvHint.setText(hint);
        ToastUtils.make().show(toastError);
    }

    public static void showSuccess(String hint){
        View toastError = View.inflate(Utils.getApp(), R.layout.library_toast_success,null);
        TextView tvHint = toastError.findViewById(R.id.tv_hint);
        tvHint.setText(hint);
        ToastUtils.make().show(toastError);
    }
}
