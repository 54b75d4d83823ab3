/*
 * Presenter for LightActivity; adds nothing to what BasePresenter provides.
 */
package com.ixvolio.me.module.video;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class LightPresenter extends BasePresenter {
}
