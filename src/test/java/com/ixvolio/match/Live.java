package com.ixvolio.match;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.message.arouterInterf.MessageServiceImpl;
import com.ixvolio.test.Backend;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import stub.server.StubServer;

/** Live scores in the match tests: the device's side of MQTT, and a score change on the back end. */
public final class Live {

    private Live() {
    }

    /**
     * The host's part: Paho's MqttService (declared in the manifest) bound when the client asks; the
     * user agreed to the privacy policy at the first start and grants the phone permission that the
     * device code needs.
     */
    public static void allow() {
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent(app, MqttService.class)));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SPUtils.getInstance().put("appPrivacy", "8");
    }

    /**
     * Live scores switched on, as the main screen leaves it: HospotFragment stores "mqttSwitch" 1 when
     * the server's tab list has its tournament switch on (the seed's has).
     */
    public static void switchedOn() {
        allow();
        SPUtils.getInstance().put("mqttSwitch", 1);
    }

    /**
     * Closes this test's connection, as the process's end would. A connect still under way settles
     * first: left alone, it would connect after the test and stay connected under the client id of
     * the next tests (the broker would then drop one of the two, each reconnecting in turn). Then the
     * client stops taking the service's callbacks (the "connect complete" one may still be on its
     * way, and would subscribe on the closed connection) and disconnects.
     */
    public static void close() throws Exception {
        MessageServiceImpl service = (MessageServiceImpl) Router.navigation("/message/service");
        MqttAndroidClient client = service.mqttClient;
        if (client == null) {
            return;
        }
        Field connectToken = MqttAndroidClient.class.getDeclaredField("connectToken");
        connectToken.setAccessible(true);
        Backend.waitUntil(() -> {
            try {
                IMqttToken connecting = (IMqttToken) connectToken.get(client);
                return connecting == null || connecting.isComplete();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        if (client.isConnected()) {
            client.unregisterResources();
            client.disconnect();
        }
    }

    /** POST __admin/score/{id}: the back end changes a match's score and publishes it. */
    public static void score(StubServer server, String sessionId, String query) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "__admin/score/" + sessionId + "?" + query).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().close();
            try (InputStream in = c.getInputStream()) {
                in.readAllBytes();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
