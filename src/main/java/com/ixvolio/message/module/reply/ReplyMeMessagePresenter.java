/*
 * Presenter type for ReplyMeMessageActivity; adds nothing to BasePresenter.
 */
package com.ixvolio.message.module.reply;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class ReplyMeMessagePresenter extends BasePresenter {
}
