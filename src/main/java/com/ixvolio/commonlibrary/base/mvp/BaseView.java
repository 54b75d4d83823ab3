package com.ixvolio.commonlibrary.base.mvp;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * Contract the Presenter calls. bindAutoDispose ties its streams to the view's lifetime.
 */
public interface BaseView {

  //显示Loading
  void showLoading();

  //隐藏Loading
  void hideLoading();

  /**
   * 提供一个可以绑定Presenter里面的观察者事件的方法
   *
   * @param <T>
   * @return
   */
  <T> AutoDisposeConverter<T> bindAutoDispose();

  //出现错误
  void onError(Throwable e);
}
