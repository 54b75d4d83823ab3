/*
 * Presenter for the data module that adds nothing to BasePresenter.
 */
package com.ixvolio.data.module.data.presenter;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class DataPresenter extends BasePresenter {
}
