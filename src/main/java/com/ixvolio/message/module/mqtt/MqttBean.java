package com.ixvolio.message.module.mqtt;

/**
 * The MQTT broker settings the server gives a device: the broker address (host:port), the client
 * id, and the device credential (access key id and secret, instance id) that signs the login.
 */
public class MqttBean {

    public String instance_hosts;
    public String clientId;
    public String deviceAccessKeyId;
    public String deviceAccessKeySecret;
    public String instanceId;

    public String getInstance_hosts() {
        return instance_hosts;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDeviceAccessKeyId() {
        return deviceAccessKeyId;
    }

    public String getDeviceAccessKeySecret() {
        return deviceAccessKeySecret;
    }

    public String getInstanceId() {
        return instanceId;
    }
}
