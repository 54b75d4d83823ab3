/*
 * Presenter for the match screen; it adds nothing to BasePresenter.
 */
package com.ixvolio.match.module.match;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class MatchPresenter extends BasePresenter {
}
