/*
 * Fills ContrastFragment's presenter type parameter; declares nothing beyond BasePresenter.
 */
package com.ixvolio.me.module.recordDetail.tab.dataContrast.fragments;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class ContrastPresenter extends BasePresenter {
}
