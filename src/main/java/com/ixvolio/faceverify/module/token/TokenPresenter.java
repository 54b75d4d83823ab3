/*
 * Fetches the secret key for a device on an io thread and hands the result back to TokenActivity
 * on the main thread. On success it stores the asval value with SecretKeyUtils, then passes the
 * same value to onTokenReceived, which renders the code. A failed result shows the server message,
 * and a request error is only logged.
 */
package com.ixvolio.faceverify.module.token;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.faceverify.bean.SecretKeyBean;
import com.ixvolio.faceverify.http.HttpRequests;
import com.ixvolio.faceverify.utils.SecretKeyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TokenPresenter extends BasePresenter {
    /**
     * The screen that the result and the bindAutoDispose transformer come from; set once in the
     * constructor.
     */
    public TokenActivity activity;
    public TokenPresenter(TokenActivity activity) {
        this.activity = activity;
    }
    /**
     * TokenActivity calls this only from loadToken, when no dynamic token is stored. It makes the
     * same request as the second-verify presenter but ends in onTokenReceived rather than
     * postCodeAndFinish.
     */
    public void fetchSecretKey(String deviceCode){
        HttpRequests.getInstance().getSecretKey(deviceCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(new Consumer<BaseResultModel<SecretKeyBean>>() {
                    @Override
                    public void accept(BaseResultModel<SecretKeyBean> baseResultModel) throws Exception {
                        if (baseResultModel.isSuccess()) {
                            SecretKeyUtils.saveSecretKey(baseResultModel.getData().getAsval());
                            activity.onTokenReceived(baseResultModel.getData().getAsval());
                        } else {
                            // On failure the digits on screen are left as they were, and the next
                            // countdown reload tries again.
                            MyToastUtils.showError(baseResultModel.getMessage());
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
