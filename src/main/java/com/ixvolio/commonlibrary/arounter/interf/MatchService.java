/*
 * Declares an ARouter provider for the match Fragment, initial match data through a
 * ResultCallback, and opening a course detail screen by id.
 */
package com.ixvolio.commonlibrary.arounter.interf;

import androidx.fragment.app.Fragment;

import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MatchService extends IProvider {
    Fragment getFragment();
    void getMatchInitData(ResultCallback callback);
    void startToCourseDetailUI(String courseId);
}
