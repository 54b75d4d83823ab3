/*
 * Serves as the match module's entry point for other modules through the router path
 * "/match/service". It hands out the match fragment, fetches initial match data and wraps the
 * reply in a ResultBean for a callback, and opens a detail screen by alias. Call init before any
 * fetch can fail, because the error branch reads the stored context to build its message.
 */
package com.ixvolio.match.arouterInterf;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.arounter.interf.MatchService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.match.http.MatchApiClient;
import com.ixvolio.match.R;
import com.ixvolio.match.module.match.MatchFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @ClassName MatchServiceImpl
 * @Des 赛事模块对外提供的服务
 */
@Route(path = "/match/service")
 public class MatchServiceImpl implements MatchService {
    public Context context;
    @Override
    public  Fragment getFragment() {
        // navigation returns an untyped object, so the cast relies on "/match/fragment" resolving
        // to a MatchFragment.
        return (MatchFragment) ARouter.getInstance().build("/match/fragment").navigation();
    }
    @Override
    public void init(Context context) {
        this.context = context;
    }
    @Override
    @SuppressLint("CheckResult")
    public void getMatchInitData(ResultCallback resultCallback) {
        // One bean per call, filled by whichever branch fires: code 0 with data on success, -2
        // with an error toast when the reply is not a success, and -1 when the request itself
        // fails.
        ResultBean resultBean = new ResultBean<>();
        MatchApiClient.getInstance().getMatchInitData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchInitBeanBaseResultModel -> {
                    resultBean.setMsg(matchInitBeanBaseResultModel.getMessage());
                    if (matchInitBeanBaseResultModel.isSuccess()) {
                        resultBean.setResultCode(0);
                        resultBean.setData(matchInitBeanBaseResultModel.getData());
                    }else {
                        resultBean.setResultCode(-2);
                        MyToastUtils.showError(matchInitBeanBaseResultModel.getMessage());
                    }
                    // Because of observeOn, the callback runs on the main thread in both branches.
                    resultCallback.callBack(resultBean);
                }, throwable -> {
                    resultBean.setResultCode(-1);
                    // The message shown to callers comes from a string resource; the throwable
                    // text only goes to the debug log.
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    resultCallback.callBack(resultBean);
                    LogUtils.d(throwable.toString());
                });
    }


    @Override
    public void startToCourseDetailUI(String alias) {
        Router.build("/battle/detail")
                .withString("alias", alias).navigation();
    }
}
