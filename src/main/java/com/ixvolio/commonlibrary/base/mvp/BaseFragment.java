package com.ixvolio.commonlibrary.base.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: inflates getLayoutId and hands the view to initView.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        BaseActivity.setStatusBarColor(activity, colorRes);
    }

    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        BaseActivity.setAndroidNativeLightStatusBar(activity, dark);
    }
}
