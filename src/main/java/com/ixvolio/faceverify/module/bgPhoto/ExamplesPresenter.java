/*
 * Empty BasePresenter subclass that fills ExamplesActivity's generic presenter parameter.
 */
package com.ixvolio.faceverify.module.bgPhoto;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class ExamplesPresenter extends BasePresenter {


}
