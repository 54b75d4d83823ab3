/*
 * An ARouter provider at "/combatTeam/service" that loads team data on the IO scheduler and
 * delivers it on the main thread. Unlike the ResultBean-based services, only a successful response
 * reaches the callback.
 */
package com.ixvolio.combatteam.arouterInterf;

import android.annotation.SuppressLint;
import android.content.Context;

import core.app.team.api.TeamApiClient;
import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.arounter.interf.CombatTeamService;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/combatTeam/service")
public class CombatTeamServiceImpl implements CombatTeamService {
    @Override
    public void init(Context context) {

    }
    @Override
    @SuppressLint("CheckResult")
    public void getCombatTeamData(ResultCallback callBack) {
        // getApi() takes no arguments, so every call makes the same request.
        TeamApiClient.getInstance().getApi().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        // The callback receives the raw data object, not a ResultBean.
                        callBack.callBack(model.getData());
                    } else {
                        // On server failure, the user sees an error toast and the callback is
                        // never called.
                        MyToastUtils.showError(model.getMessage());
                    }
                }, throwable -> {
                    // A request error is only logged; the callback is not called, so callers
                    // waiting on it get no signal.
                    LogUtils.d(throwable.toString());
                });
    }
}
