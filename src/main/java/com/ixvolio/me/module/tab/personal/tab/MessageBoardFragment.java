/*
 * Sets up the message board tab as a fragment that shows a fixed layout and hands its presenter
 * type to the base MVP fragment.
 */
package com.ixvolio.me.module.tab.personal.tab;

import android.view.View;

import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.me.R;

public class MessageBoardFragment extends BaseMvpFragment<MessageBoardPresenter> implements BaseView {
    @Override
    public int getLayoutId() {
        //留言板
        return R.layout.me_fragment_message_board;
    }

    /**
     * The loading, error and view setup hooks do nothing here, so only the static layout is shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void initView(View view) {

    }
}
