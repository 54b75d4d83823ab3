/*
 * Bottom sheet that hosts a Forecast2View for the forecast list passed in its arguments under
 * "forecast", with a close icon and a link to the forecast square. onCreateDialog injects
 * presenterService, which the vote handler needs. A vote first checks login status, then posts the
 * answer. On success, the dialog swaps in the server's copy of that forecast and re-renders with
 * animation. On failure, it clears the vote and shows the message. onActivityCreated clears the
 * container background and onStart opens the sheet fully.
 */
package com.ixvolio.commonlibrary.view.forecast;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.common.listener.ItemClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.NoLoginDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class ForecastDialog extends BottomSheetDialogFragment {

    public View view;
    public Forecast2View forecastView;
    public ImageView ivClose;
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection runs when the dialog is created, so presenterService is assigned before any
        // vote can be made.
        Router.inject(this);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.library_dialog_forecast, container);
        initView(view);
        return view;
    }

    private void initView(View view) {
        forecastView=view.findViewById(R.id.forecastView);
        ivClose=view.findViewById(R.id.iv_close);

        view.findViewById(R.id.ll_go_to_forecast_square).setOnClickListener(v -> Router.navigate("/me/forecastSquare"));
        ivClose.setOnClickListener(v -> dismiss());

        // Arguments must hold a serializable list under "forecast". This same list object is later
        // edited on success, so the dialog and the view share it.
        List<ForecastBean> data = (List<ForecastBean>) getArguments().getSerializable("forecast");
        forecastView.setData(data);
        forecastView.setOnRVItemClickListener(new ItemClickListener<List<String>>() {
            @Override
            public void onItemClick(int position, List<String> ids) {
                // The position received is the forecast index substituted by Forecast2View, not an
                // adapter row.
                presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                    @Override
                    public void callBack(ResultBean result) {
                        int resultCode = result.getResultCode();
                        // Codes -1 and 30001 prompt login, 30002 shows the server message, and any
                        // other code goes on to post the answer.
                        if (resultCode==-1||resultCode==30001){ //未登录，去登陆
                            NoLoginDialog.show(getContext());
                        }else if (resultCode==30002){ //提示错误信息
                            MyToastUtils.showError(result.getMsg());
                        }else{
                            // The chosen option ids are joined into one string by MyStringUtils
                            // for the request.
                            presenterService.postAnswer(data.get(position).getId(), MyStringUtils.listToString(ids), new ResultCallback<ResultBean<ForecastBean>>() {
                                @Override
                                public void callBack(ResultBean<ForecastBean> result) {
                                    // Any non-zero code counts as a rejection, so the optimistic
                                    // selection is cleared.
                                    if (result.getResultCode() != 0) {
                                        forecastView.clearMyVote();
                                        MyToastUtils.showError(result.getMsg());
                                    } else {
                                        forecastView.setAnimator(true);
                                        // The list length does not change, so setData keeps the
                                        // same index and the updated forecast stays on screen.
                                        data.set(position, result.getData());
                                        forecastView.setData(data);
                                        MyToastUtils.showSuccess(result.getMsg());
                                    }
                                }
                            });
                        }

                    }
                });

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The sheet's parent container is made transparent so only the layout's own background
        // shows.
        View parentView = (View) getView().getParent();
        parentView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is null if onCreateView never ran; the guard skips touching the sheet.
        if (view == null) {
            return;
        }
        View parent = (View) view.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Expanding shows the whole content at once instead of stopping at the peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }
}
