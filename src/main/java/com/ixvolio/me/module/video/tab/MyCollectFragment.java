/*
 * Fragment bound to MyCollectPresenter that only supplies the me_fragment_mycollect layout. Error
 * reporting, view setup and the loading indicators are empty overrides, so it shows the static
 * layout.
 */
package com.ixvolio.me.module.video.tab;

import android.view.View;

import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.me.R;

public class MyCollectFragment extends BaseMvpFragment<MyCollectPresenter> implements BaseView {
    @Override
    public void onError(Throwable errorMsg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_mycollect;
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
}
