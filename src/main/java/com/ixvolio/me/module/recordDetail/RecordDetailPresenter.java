/*
 * Presenter for the record detail screen; it declares no members of its own.
 */
package com.ixvolio.me.module.recordDetail;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class RecordDetailPresenter extends BasePresenter {

}
