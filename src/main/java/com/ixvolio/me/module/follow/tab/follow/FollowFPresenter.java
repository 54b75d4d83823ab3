/*
 * Presenter type for FollowFragment; it adds nothing to BasePresenter.
 */
package com.ixvolio.me.module.follow.tab.follow;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class FollowFPresenter extends BasePresenter {
}
