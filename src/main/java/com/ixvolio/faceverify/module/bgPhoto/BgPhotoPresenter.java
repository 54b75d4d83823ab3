package com.ixvolio.faceverify.module.bgPhoto;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

/**
 * 证件照提交模块
 */
public class BgPhotoPresenter extends BasePresenter {

}
