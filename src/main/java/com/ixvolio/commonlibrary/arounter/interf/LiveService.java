/*
 * Declares an ARouter provider for the live Fragment and for opening the live search screen.
 */
package com.ixvolio.commonlibrary.arounter.interf;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LiveService extends IProvider {
    Fragment getFragment();
    void startToLiveSearchUI();
}
