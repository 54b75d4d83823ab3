/*
 * Shows the follow tab's static layout as an MVP fragment; view setup and the loading and error
 * callbacks do nothing.
 */
package com.ixvolio.video.module.tab.follow;

import android.view.View;

import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.video.R;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

public class FollowFragment extends BaseMvpFragment<FollowPresenter> implements BaseView {

    @Override
    public int getLayoutId() {
        return R.layout.video_fragment_follow;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
