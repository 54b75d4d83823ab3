package com.ixvolio.commonlibrary.arounter.interf;

import androidx.fragment.app.Fragment;

import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Video module contract; the detail and the recommended list arrive through the callback.
 */
public interface VideoService extends IProvider {
    Fragment getFragment();
    void getVideoDetail(String videoUrl, ResultCallback callback);
    void getVideoListOfRecommend(int pagePage, ResultCallback callback);
}
