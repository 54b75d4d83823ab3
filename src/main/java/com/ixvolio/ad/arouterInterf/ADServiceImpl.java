/*
 * An ARouter provider at "/ad/service" that fetches ad data. The request runs on the IO scheduler,
 * and the result is wrapped in a ResultBean on the main thread. A success response is also kept in
 * the mBean field.
 */
package com.ixvolio.ad.arouterInterf;

import android.annotation.SuppressLint;
import android.content.Context;

import core.app.ad.api.HttpClient;
import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvolio.ad.R;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.adBean.ADBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/ad/service")
public class ADServiceImpl implements ADService {

    /**
     * Set by init(); it is used for the error message string.
     */
    public Context mContext;
    /**
     * Holds the last successful response; it stays null until a request succeeds.
     */
    public BaseResultModel<ADBean> mBean = null;

    @Override
    @SuppressLint("CheckResult")
    public void getAd(ResultCallback callBack) {
        ResultBean mResultBean = new ResultBean();
        HttpClient.getInstance().getApi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBean -> {
                    mResultBean.setMsg(mBean.getMessage());
                    if (mBean.isSuccess()) {
                        // Result codes: 0 means success with data, -2 means the server reported
                        // failure (its message is still passed on), and -1 means the request
                        // itself failed.
                        mResultBean.setResultCode(0);
                        mResultBean.setData(mBean.getData());
                        this.mBean = mBean;
                    } else {
                        mResultBean.setResultCode(-2);
                    }
                    callBack.callBack(mResultBean);
                }, e -> {
                    mResultBean.setResultCode(-1);
                    // Reads a localized string from mContext, so init() must have run before this
                    // error path can execute.
                    mResultBean.setMsg(mContext.getString(R.string.library_result_msg_error));
                    callBack.callBack(mResultBean);
                });
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
