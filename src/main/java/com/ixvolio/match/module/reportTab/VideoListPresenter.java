/*
 * Presenter for the video list; it adds nothing to BasePresenter.
 */
package com.ixvolio.match.module.reportTab;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class VideoListPresenter extends BasePresenter {
}
