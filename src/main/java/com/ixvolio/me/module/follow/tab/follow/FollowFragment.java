/*
 * A fragment with its own layout, me_fragment_follow, whose view setup, error and loading
 * callbacks all do nothing; it loads no data and keeps no state.
 */
package com.ixvolio.me.module.follow.tab.follow;

import android.view.View;

import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.me.R;

public class FollowFragment extends BaseMvpFragment<FollowFPresenter> implements BaseView {

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_follow;
    }


    @Override
    public void initView(View view) {
    }


    @Override
    public void onError(Throwable throwable) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
