/*
 * Starts the broker on construction, on the given port or on a free one when that is zero or less.
 * publish injects messages from the server side, and stop shuts the broker down.
 */
package stub.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Properties;

import io.moquette.broker.Server;
import io.moquette.broker.config.IConfig;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttQoS;

/** The MQTT broker (Moquette 0.17) beside the stand-in server, on a loopback port, in memory. */
public final class Broker {

    public static final String HOST = "127.0.0.1";

    private final Server server = new Server();
    private final int port;

    Broker(int port) throws IOException {
        this.port = port > 0 ? port : freePort();
        Properties p = new Properties();
        p.setProperty(IConfig.HOST_PROPERTY_NAME, HOST);
        p.setProperty(IConfig.PORT_PROPERTY_NAME, String.valueOf(this.port));
        p.setProperty(IConfig.WEB_SOCKET_PORT_PROPERTY_NAME, "disabled");
        p.setProperty(IConfig.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
        p.setProperty(IConfig.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        p.setProperty(IConfig.ENABLE_TELEMETRY_NAME, "false");
        server.startServer(new MemoryConfig(p), Collections.emptyList());
    }

    public int port() {
        return port;
    }

    /** Publishes to every subscriber of the topic (QoS 1). */
    public void publish(String topic, byte[] payload, boolean retain) {
        MqttPublishMessage m = MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(retain)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(payload))
                .build();
        server.internalPublish(m, "stub-server");
    }

    void stop() {
        server.stopServer();
    }

    static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getByName(HOST))) {
            return s.getLocalPort();
        }
    }
}
