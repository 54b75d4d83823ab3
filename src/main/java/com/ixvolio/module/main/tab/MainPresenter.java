/*
 * Presenter whose constructor takes the fragment but keeps no reference to it.
 */
package com.ixvolio.module.main.tab;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class MainPresenter extends BasePresenter {
    public MainPresenter(MainFragment mainFragment) {
    }
}
