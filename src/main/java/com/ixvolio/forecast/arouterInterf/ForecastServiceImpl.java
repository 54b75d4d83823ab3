/*
 * Exposes forecast network calls to other modules through an ARouter service at /forecast/service.
 * Each call turns the RxJava response from ForecastModel into a ResultBean and passes it to the
 * given ResultCallback. Both calls subscribe on the io scheduler and deliver on the main thread,
 * so callbacks may touch views. Result codes follow one scheme: 0 for a successful response with
 * data, -2 for a response reporting failure, -1 for a thrown error. The error branches read the
 * Context stored in init, so init has to have run before a request can fail.
 */
package com.ixvolio.forecast.arouterInterf;

import android.content.Context;

import com.ixvolio.commonlibrary.router.ResultCallback;
import shared.modules.forecast.model.ForecastModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.arounter.interf.ForecastService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.forecast.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/forecast/service")
public class ForecastServiceImpl implements ForecastService {
    public Context context;

    @Override
    public void init(Context context) {
        this.context=context;
    }

    @Override
    public void postAnswer(String question_id, String answer, ResultCallback resultCallback) {
        // A fresh ResultBean per call, filled by the success or error branch before it is handed
        // to the callback.
        ResultBean resultBean = new ResultBean();
        ForecastModel.getInstance().postAnswer(question_id, answer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        baseResultModel -> {
                            // The server message is copied first so the failure case (-2) carries
                            // it; on success it is then replaced by a fixed confirmation text.
                            resultBean.setMsg(baseResultModel.getMessage());
                            if (baseResultModel.isSuccess()) {
                                resultBean.setResultCode(0);
                                resultBean.setData(baseResultModel.getData());
                                resultBean.setMsg("提交成功");
                            } else {
                                resultBean.setResultCode(-2);
                            }
                            resultCallback.callBack(resultBean);
                        },
                        error -> {
                            // Network or parsing failures map to -1 with the local error string,
                            // and the error is logged only after the callback has run.
                            resultBean.setResultCode(-1);
                            resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                            resultCallback.callBack(resultBean);
                            LogUtils.d(error.toString());
                        }
                );
    }

    @Override
    public void getModuleForecast(String module_code, String game_id, ResultCallback resultCallback) {
        ResultBean resultBean = new ResultBean();
        ForecastModel.getInstance().getModuleForecast(module_code, game_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        baseResultModel -> {
                            // Unlike postAnswer, the server message is kept in both the success
                            // and failure cases.
                            resultBean.setMsg(baseResultModel.getMessage());
                            if (baseResultModel.isSuccess()) {
                                resultBean.setResultCode(0);
                                resultBean.setData(baseResultModel.getData());
                            } else {
                                resultBean.setResultCode(-2);
                            }
                            resultCallback.callBack(resultBean);
                        },
                        error -> {
                            // Same -1 mapping as postAnswer, but the error itself is not logged
                            // here.
                            resultBean.setResultCode(-1);
                            resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                            resultCallback.callBack(resultBean);
                        }
                );
    }
}
