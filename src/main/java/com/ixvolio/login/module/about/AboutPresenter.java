/*
 * Presenter for the about screen, adding nothing to BasePresenter.
 */
package com.ixvolio.login.module.about;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class AboutPresenter extends BasePresenter {
}
