package com.ixvolio.module.splash;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

/**
 * 启动页的Presenter
 */

public class SplashPresenter extends BasePresenter {
}
