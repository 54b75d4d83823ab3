package com.ixvolio.commonlibrary.base.mvp;

/**
 * 基类 Presenter
 */
public class BasePresenter {
}
