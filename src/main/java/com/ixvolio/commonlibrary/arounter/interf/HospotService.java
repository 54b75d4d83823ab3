/*
 * Declares an ARouter provider for the Hospot Fragment, news detail lookup, praise and voting,
 * with each data call reporting to a ResultCallback.
 */
package com.ixvolio.commonlibrary.arounter.interf;

import androidx.fragment.app.Fragment;

import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface HospotService extends IProvider {
    Fragment getFragment();
    void getNewsDetail(String newsId, ResultCallback resultCallback);
    void praise(String newsId, String fatherCode, String userId, ResultCallback callback);
    void vote(String votingId, String optionId, ResultCallback callback);
}
