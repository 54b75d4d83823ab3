/*
 * Presenter for the account screen, adding nothing to BasePresenter.
 */
package com.ixvolio.login.module.account;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class AccountPresenter extends BasePresenter {
}
