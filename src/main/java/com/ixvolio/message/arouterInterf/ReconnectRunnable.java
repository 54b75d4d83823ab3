package com.ixvolio.message.arouterInterf;

import com.blankj.utilcode.util.SPUtils;

/**
 * Posted by MqttConnectCallback ten seconds after a failed connect; it retries mqttInit with the
 * original arguments.
 */
public class ReconnectRunnable implements Runnable {
    public final MqttConnectCallback connectCallback;

    public ReconnectRunnable(MqttConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Override
    public void run() {
        // 仍未连上时清除缓存的 mqtt 配置并重新初始化
        if (MessageServiceImpl.getMqttClient(connectCallback.service) != null) {
            if (!MessageServiceImpl.getMqttClient(connectCallback.service).isConnected()) {
                // Clearing the cache makes mqttInit fetch fresh settings with mqttKey instead of
                // reusing the stored ones.
                SPUtils.getInstance().put("mqttBean", "");
                connectCallback.service.mqttInit(connectCallback.owner, connectCallback.callback, connectCallback.topic, connectCallback.mqttKey);
            }
        }
    }
}
