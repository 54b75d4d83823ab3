/*
 * Presenter type for FollowActivity that adds nothing to BasePresenter.
 */
package com.ixvolio.me.module.follow;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class FollowPresenter extends BasePresenter {
}
