/*
 * A dialog in the libraryCustomDialog style that shows the permission layout at the top of the
 * window. setOnClick only stores a listener.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixvolio.commonlibrary.R;

public class PermissionDialog extends Dialog {

    public Context mContext;

    public View.OnClickListener onClick;

    public PermissionDialog(@NonNull Context context) {
        super(context, R.style.libraryCustomDialog);
        this.mContext = context;
    }

    /**
     * Layout and gravity are applied in onCreate, which runs on the first show or create(), not at
     * construction.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_dialog_permission);
        getWindow().setGravity(Gravity.TOP);//可以设置显示的位置
        initView();
        initListener();
    }

    private void initView() {

    }

    private void initListener() {

    }

    public void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
    }
}
