/*
 * Holds no state: the constructor ignores the SettingActivity passed in and only calls
 * Router.inject on the new presenter.
 */
package com.ixvolio.login.module.setting;

import com.ixvolio.commonlibrary.router.Router;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class SettinngPresenter extends BasePresenter {

    public SettinngPresenter(SettingActivity settingActivity){
        Router.inject(this);
    }
}
