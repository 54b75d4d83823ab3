/*
 * Shows one of four status panels: loading, not logged in, network error or no data. The panel is
 * chosen by the int stored under "uiStatus" in the fragment's arguments, which MyUiStatusUtils
 * builds. initView binds the panels and the loading view, then hands the code to one setter; each
 * setter shows its panel and hides the other three. onDestroy stops and detaches the loading view
 * before the base class tears down.
 */
package com.ixvolio.commonlibrary.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.view.MyLoadingView;

/**
 * 加载中，断网，没有登录，没有数据几个ui显示
 */

@Route(path = "/view/fragment/uiStatus")
public class MyUiStatusFragment extends BaseFragment {

    public RelativeLayout rlLoading;
    public RelativeLayout rlNoLogin;
    public RelativeLayout rlNetError;
    public RelativeLayout rlNullData;
    public MyLoadingView loadingView;

    @Override
    public int getLayoutId() {
        return R.layout.library_fragment_ui_status;
    }

    @Override
    public void initView(View view) {
        rlLoading = view.findViewById(R.id.rl_loading);
        rlNoLogin = view.findViewById(R.id.rl_no_login);
        rlNetError = view.findViewById(R.id.rl_net_error);
        rlNullData = view.findViewById(R.id.rl_null_data);
        loadingView = (MyLoadingView) view.findViewById(R.id.myLoadingView);

        // Codes 1 to 4 match MyUiStatusUtils; for example getNetErrorBundle stores 3, which calls
        // setNetError. Any other value, including 0 when the key is absent, matches no case and
        // leaves the layout's default visibility.
        int uiStatus = getArguments().getInt("uiStatus");
        switch (uiStatus) {
            case 1:
                setLoading();
                break;
            case 2:
                setNoLogin();
                break;
            case 3:
                setNetError();
                break;
            case 4:
                setNullData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The guard covers the case where initView never assigned loadingView.
        if (loadingView != null) {
            //判断动画是否开启，如果是则关闭
            if (loadingView.isAnimationStart()) {
                loadingView.stopAnimation();
            }
            //释放内存
            loadingView.detachView();
        }
        super.onDestroy();
    }

    public void setLoading() {
        // The other setters never stop the animation, so once started it runs until onDestroy.
        loadingView.startAnimation();
        rlLoading.setVisibility(View.VISIBLE);
        rlNoLogin.setVisibility(View.GONE);
        rlNetError.setVisibility(View.GONE);
        rlNullData.setVisibility(View.GONE);
    }

    public void setNoLogin() {
        rlLoading.setVisibility(View.GONE);
        rlNoLogin.setVisibility(View.VISIBLE);
        rlNetError.setVisibility(View.GONE);
        rlNullData.setVisibility(View.GONE);
    }

    public void setNetError() {
        rlLoading.setVisibility(View.GONE);
        rlNoLogin.setVisibility(View.GONE);
        rlNetError.setVisibility(View.VISIBLE);
        rlNullData.setVisibility(View.GONE);
    }

    public void setNullData() {
        rlLoading.setVisibility(View.GONE);
        rlNoLogin.setVisibility(View.GONE);
        rlNetError.setVisibility(View.GONE);
        rlNullData.setVisibility(View.VISIBLE);
    }
}
