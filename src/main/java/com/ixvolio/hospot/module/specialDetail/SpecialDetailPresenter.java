/*
 * Fetches topic detail for an alias through HttpManager and hands a successful result to the
 * activity's showDetail.
 */
package com.ixvolio.hospot.module.specialDetail;

import com.ixvolio.hospot.net.HttpManager;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.hospot.bean.SpecialDetailBean;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SpecialDetailPresenter extends BasePresenter {

    /**
     * The activity this presenter reports to; its bindAutoDispose ties each request to that
     * activity's lifecycle.
     */
    public SpecialDetailActivity view;

    public SpecialDetailPresenter(SpecialDetailActivity view){
        this.view = view;
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread. A result that is not
     * successful is dropped, and an error is only logged, so showDetail is not called in either
     * case.
     */
    public void requestDetail(String alias){
        HttpManager.getInstance().getSpecialDetail(alias)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Consumer<BaseResultModel>() {
                    @Override
                    public void accept(BaseResultModel baseResultModel) throws Exception {
                        if (baseResultModel.isSuccess()){
                            // Assumes the result data is a SpecialDetailBean; any other type
                            // throws inside the consumer.
                            SpecialDetailBean detailBean = (SpecialDetailBean)baseResultModel.getData();
                            view.showDetail(detailBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d(throwable.toString());
                    }
                });
    }

}
