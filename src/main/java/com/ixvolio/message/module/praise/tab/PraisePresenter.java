/*
 * Presenter type for PraiseFragment; adds nothing to BasePresenter.
 */
package com.ixvolio.message.module.praise.tab;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class PraisePresenter extends BasePresenter {
}
