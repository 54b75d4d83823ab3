/*
 * Empty presenter type that fills RejectActivity's BaseMvpActivity type parameter.
 */
package com.ixvolio.faceverify.module.photoResult;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class RejectPresenter extends BasePresenter {
}
