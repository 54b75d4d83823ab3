/*
 * Empty presenter that only supplies the BasePresenter type that ForecastSquareActivity's MVP base
 * needs.
 */
package com.ixvolio.me.module.forecastSquare.activity;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class ForecastSquarePresenter extends BasePresenter {
}
