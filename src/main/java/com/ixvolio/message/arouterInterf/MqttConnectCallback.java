package com.ixvolio.message.arouterInterf;

import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ixvolio.commonlibrary.router.ResultCallback;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Holds mqttInit's arguments so that a failed connect can rebuild the same call later.
 */
public class MqttConnectCallback implements IMqttActionListener {

    public final MessageServiceImpl service;
    public final String topic;
    public final LifecycleOwner owner;
    public final ResultCallback callback;
    public final String mqttKey;

    public MqttConnectCallback(MessageServiceImpl messageService, String matchId, LifecycleOwner owner, ResultCallback callback, String mqttKey) {
        this.service = messageService;
        // This holds the raw matchId, not the full topic string; subscribeTopic adds the prefix.
        this.topic = matchId;
        this.owner = owner;
        this.callback = callback;
        this.mqttKey = mqttKey;
    }

    @Override
    public void onSuccess(IMqttToken mqttToken) {
        Log.w("connect", "onSuccess");
        service.subscribeTopic(topic);
    }

    @Override
    public void onFailure(IMqttToken mqttToken, Throwable throwable) {
        Log.e("connect", "onFailure", throwable);
        // new Handler() uses the Looper of the thread running this callback. Each failure
        // schedules another attempt while the owner is not destroyed.
        if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        new Handler().postDelayed(new ReconnectRunnable(this), 10 * 1000);
    }

}
