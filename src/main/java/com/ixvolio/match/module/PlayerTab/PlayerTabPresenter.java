/*
 * Declares a presenter that adds nothing to BasePresenter.
 */
package com.ixvolio.match.module.PlayerTab;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class PlayerTabPresenter extends BasePresenter {
}
