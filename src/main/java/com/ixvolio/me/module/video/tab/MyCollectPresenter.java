/*
 * Presenter type for MyCollectFragment, adding no behavior to BasePresenter.
 */
package com.ixvolio.me.module.video.tab;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class MyCollectPresenter extends BasePresenter {
}
