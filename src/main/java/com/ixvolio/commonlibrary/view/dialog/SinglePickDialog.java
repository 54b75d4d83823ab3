/*
 * Presents a `WheelPicker` with cancel and affirm buttons as a dialog fragment. `getLayoutId`
 * supplies the layout, and `initView` looks up the views from the container it is given before
 * attaching their listeners. Both buttons end by dismissing the fragment.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.base.BaseDialogFragment;
import com.ixvolio.commonlibrary.view.wheelpicker.WheelPicker;

import java.util.List;

/**
 * ARouter registers the fragment under this path, so it can be looked up by path instead of by
 * class.
 */
@Route(path = "/library/view/dialog/singlePick")
public class SinglePickDialog extends BaseDialogFragment {

    public WheelPicker wheelPicker;
    public TextView tvCancel;
    public TextView tvAffirm;

    public SinglePickDialog initData(String subMitApi, String json, String clickApi,
                                     String cancelApi, String selectType) {

        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.library_dialog_single_pick;
    }

    @Override
    public void initView(View container) {
        wheelPicker = container.findViewById(R.id.wheel_picker);
        tvCancel = container.findViewById(R.id.tv_cancel);
        tvAffirm = container.findViewById(R.id.tv_affirm);
        // Must run after the three lookups above, because the listeners are attached to `tvAffirm`
        // and `tvCancel`.
        initListener();
    }

    private void initListener() {
        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItemPosition = wheelPicker.getCurrentItemPosition();
                List<?> data = wheelPicker.getData();
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
