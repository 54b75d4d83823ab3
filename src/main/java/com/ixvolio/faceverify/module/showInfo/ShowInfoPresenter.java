/*
 * An empty presenter whose constructor discards the activity it is given.
 */
package com.ixvolio.faceverify.module.showInfo;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class ShowInfoPresenter extends BasePresenter {

    public ShowInfoPresenter(ShowInfoActivity showInfoActivity) {
    }
}
