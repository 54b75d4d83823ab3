/*
 * Adds nothing to BasePresenter; it only gives the follow tab's fragment a presenter type.
 */
package com.ixvolio.video.module.tab.follow;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class FollowPresenter  extends BasePresenter {
}
