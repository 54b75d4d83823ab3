package com.ixvolio.message.app;

import android.app.Application;

import com.ixvolio.commonlibrary.base.app.ApplicationImpl;

import cn.jpush.android.api.JPushInterface;

/**
 * The message module's start-up: JPush (极光推送), which the alias and tag binding at login
 * (MessageServiceImpl.bandAlias/bandTags through PushHelper) needs. The MQTT client needs nothing
 * here: mqttInit fetches its broker settings when a screen first asks for live scores.
 */
public class MessageApplication implements ApplicationImpl {
    @Override
    public void onCreate(Application application) {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(application);
    }

    @Override
    public void afterInit(Application application) {

    }
}
