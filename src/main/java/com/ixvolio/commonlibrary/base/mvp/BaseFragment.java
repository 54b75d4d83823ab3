package com.ixvolio.commonlibrary.base.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.ixvolio.common.listener.OnRegisterListener;
import androidx.fragment.app.FragmentTransaction;

/**
 * Base of the app's fragments: inflates getLayoutId and hands the view to initView.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set by a host that wants to hear from this page.
     */
    public OnRegisterListener onRegisterListener;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    /**
     * Pages that take RxBus events return true: they are registered from onCreate to onDestroy.
     */
    public boolean useRxBus() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useRxBus()) {
            RxBus.get().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (useRxBus()) {
            RxBus.get().unregister(this);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    /**
     * Puts a child fragment (a loading or error page, say) into the container with the given id.
     */
    public void addFragment(int containerId, Fragment fragment, String tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(containerId, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Takes out a child fragment put in with addFragment (none yet: nothing to do).
     */
    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void setOnRegisterListener(OnRegisterListener onRegisterListener) {
        this.onRegisterListener = onRegisterListener;
    }

    /**
     * A host hands new data to the page; pages that show it override this.
     */
    public void refreshData(Object data) {
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        BaseActivity.setStatusBarColor(activity, colorRes);
    }

    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        BaseActivity.setAndroidNativeLightStatusBar(activity, dark);
    }
}
