/*
 * Exposes this module to other modules through ARouter at /hospot/service, offering a fragment
 * lookup plus three network calls whose outcomes go back through ResultCallback. init must run
 * first, because every error handler reads the stored Context for its message. Each call runs the
 * HttpManager request on the IO scheduler and delivers on the main thread. It maps the outcome to
 * a ResultBean with code 0 on success, -2 when the server reports failure and -1 when the request
 * throws. The Disposable returned by subscribe is not kept.
 */
package com.ixvolio.hospot.arouterInterf;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.arounter.interf.HospotService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.hospot.R;
import com.ixvolio.hospot.net.HttpManager;
import com.ixvolio.hospot.module.hospot.HospotFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/hospot/service")
public class HospotServiceImpl implements HospotService {

    /**
     * Set by init and read only in the error handlers to fetch the error message text.
     */
    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public Fragment getFragment() {
        // Builds the fragment through ARouter's /hospot/fragment route; the cast requires that
        // route to yield a HospotFragment.
        Fragment hospotFragment = (HospotFragment) ARouter.getInstance().build("/hospot/fragment").navigation();
        return hospotFragment;
    }

    @Override
    @SuppressLint("CheckResult")
    public void getNewsDetail(String id, ResultCallback resultCallback) {
        // A fresh bean per call, filled on the success or error path and then passed to
        // resultCallback.
        ResultBean<Object> resultBean = new ResultBean<>();

        HttpManager.getInstance().getContentDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    resultBean.setMsg(result.getMessage());
                    if (result.isSuccess()) {
                        resultBean.setResultCode(0);
                        // Only a successful response carries data; on code -2 the bean holds just
                        // the server message.
                        resultBean.setData(result.getData());
                    } else {
                        resultBean.setResultCode(-2);
                    }
                    resultCallback.callBack(resultBean);
                }, throwable -> {
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    resultBean.setResultCode(-1);
                    resultCallback.callBack(resultBean);

                    LogUtils.d(throwable.toString());
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void praise(String type, String targetId, String flag, ResultCallback resultCallback) {
        ResultBean<Object> resultBean = new ResultBean<>();

        // Unlike the other two calls, a successful praise sets no data and the error path logs
        // nothing.
        HttpManager.getInstance().praise(type, targetId, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    resultBean.setMsg(result.getMessage());
                    if (result.isSuccess()) {
                        resultBean.setResultCode(0);

                    } else {
                        resultBean.setResultCode(-2);
                    }
                    resultCallback.callBack(resultBean);
                }, throwable -> {
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    resultBean.setResultCode(-1);
                    resultCallback.callBack(resultBean);
                });

    }


    @Override
    public void vote(String id, String option, ResultCallback resultCallback) {
        ResultBean<Object> resultBean = new ResultBean<>();

        // Same mapping as getNewsDetail: data on success, -2 with the server message on failure,
        // -1 with the local error text on a throwable.
        HttpManager.getInstance().vote(id,option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    resultBean.setMsg(result.getMessage());
                    if (result.isSuccess()) {
                        resultBean.setResultCode(0);
                        resultBean.setData(result.getData());
                    } else {
                        resultBean.setResultCode(-2);
                    }
                    resultCallback.callBack(resultBean);
                }, throwable -> {
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    resultBean.setResultCode(-1);
                    resultCallback.callBack(resultBean);
                    LogUtils.d(throwable.toString());
                });
    }


}
