/*
 * Presenter that declares no members, so it adds nothing to BasePresenter.
 */
package com.ixvolio.module.main.tab;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class DrawerPresenter extends BasePresenter {
}
