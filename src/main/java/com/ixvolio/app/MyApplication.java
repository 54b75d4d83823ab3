/*
 * Sets up the application at startup. It turns off the log switch, centres the default toast,
 * initializes the Router and stores a default game type. afterInit does nothing.
 */
package com.ixvolio.app;

import android.app.Application;
import android.view.Gravity;

import com.ixvolio.commonlibrary.router.Router;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvolio.commonlibrary.base.app.ApplicationImpl;

public class MyApplication implements ApplicationImpl {

    @Override
    public void onCreate(Application application) {
        disableLog();
        initToast();
        // The Router is initialized before any route lookup, and the service classes rely on it.
        Router.init(true,application);
        setDefaultGameType();
    }

    @Override
    public void afterInit(Application application) {

    }

    /**
     * 禁用日志
     */
    public final void disableLog(){
        LogUtils.getConfig().setLogSwitch(false);
    }

    /**
     * 配置吐司
     */
    public final void initToast(){
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0,0);
    }

    /**
     * 设置默认游戏参数
     */
    public final void setDefaultGameType(){
        // put() overwrites any stored value, so "gameType" is reset to this default on every
        // launch.
        SPUtils.getInstance().put("gameType","CSGO");
    }
}
