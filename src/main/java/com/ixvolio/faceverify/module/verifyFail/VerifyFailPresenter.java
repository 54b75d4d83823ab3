/*
 * Presenter for the failure screen, adding nothing to BasePresenter.
 */
package com.ixvolio.faceverify.module.verifyFail;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class VerifyFailPresenter extends BasePresenter {
}
