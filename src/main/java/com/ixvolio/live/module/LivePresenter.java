/*
 * Empty presenter that only gives LiveActivity and LiveFragment their presenter type.
 */
package com.ixvolio.live.module;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class LivePresenter extends BasePresenter {

}
