/*
 * Fragment base for MVP screens that holds a presenter and supplies it an AutoDispose converter
 * tied to this fragment's lifecycle, so subscriptions made through it are disposed at ON_DESTROY.
 */
package com.ixvolio.commonlibrary.base.mvp;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * MVP模式的Fragment基类
 * @param <T> Presenter类型
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    /**
     * Presenter层实例
     */
    public T mPersenter;

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
