/*
 * Empty presenter type that fills ReviewActivity's BaseMvpActivity type parameter.
 */
package com.ixvolio.faceverify.module.photoResult;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class ReviewPresenter extends BasePresenter {
}
