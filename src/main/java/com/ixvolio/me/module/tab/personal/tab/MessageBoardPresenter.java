/*
 * A presenter for the message board fragment that adds nothing to its base presenter.
 */
package com.ixvolio.me.module.tab.personal.tab;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class MessageBoardPresenter extends BasePresenter {
}
