/*
 * Tests the live-score MQTT client behind PresenterService.mqttInit against the test server's
 * broker. setUp binds Paho's MqttService under Robolectric and registers this test on RxBus, so
 * onScore collects every session posted under tag "1025". tearDown unregisters and calls
 * Live.close. receive publishes a score repeatedly until it arrives. fetches counts requests to
 * the settings route, which lets tests tell stored settings apart from a new fetch. The retry
 * tests move the main looper's clock to run the scheduled reconnects.
 */
package com.ixvolio.message.arouterInterf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.activity.ComponentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.messagebean.MqttSessionBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.match.Live;
import com.ixvolio.message.module.mqtt.MqttBean;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.server.StubServer;

/**
 * The live-score client: broker settings from the back end, connect, subscribe, and each score
 * the stand-in's broker publishes posted on RxBus "1025"; a failed connect retried after 10 s.
 */
@RunWith(AppTestRunner.class)
public class MessageServiceImplMqttTest {

    /**
     * The session id and the right score are filled in, while the left score is always 13, which
     * the assertions rely on.
     */
    private static final String SCORE = "{\"event_name\":\"Major\",\"data\":[{\"session_id\":\"%s\","
            + "\"left_round_score\":13,\"right_round_score\":%d,\"format\":\"BO3\"}]}";

    private StubServer server;
    private PresenterService presenterService;
    private ComponentActivity owner;
    /**
     * Filled by onScore and read by receive. Each receive call only looks at entries added after
     * it starts.
     */
    private final List<MqttSessionBean> scores = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        server = Backend.server();
        // The host's part: binding to Paho's MqttService, which the manifest declares.
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the service, and bindService hands back its binder, so the client's
        // bind to MqttService succeeds.
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent(app, MqttService.class)));
        presenterService = (PresenterService) Router.navigation("/presenter/service");
        owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Registered after the rest of setup and unregistered in tearDown, so each test's instance
        // collects only its own scores.
        RxBus.get().register(this);
    }

    @After
    public void tearDown() throws Exception {
        RxBus.get().unregister(this);
        Live.close();
    }

    @Subscribe(tags = {@Tag("1025")})
    public void onScore(MqttSessionBean session) {
        scores.add(session);
    }

    /** Publishes the match's score until the client has it (the subscription settles after connect). */
    private MqttSessionBean receive(String matchId, int rightScore) {
        // Entries collected before this call are skipped.
        int before = scores.size();
        Backend.waitUntil(() -> {
            // Each poll scans the new entries for the match id. If none is found it publishes
            // again and returns false, so publishing goes on until the subscription is live.
            for (MqttSessionBean s : scores.subList(before, scores.size())) {
                if (matchId.equals(s.getData().get(0).getSession_id())) {
                    return true;
                }
            }
            server.publishScore(matchId, String.format(SCORE, matchId, rightScore));
            return false;
        });
        // Returns the newest collected entry.
        return scores.get(scores.size() - 1);
    }

    @Test
    public void scoreThatTheServerPublishesIsPostedAs1025() {
        presenterService.mqttInit(owner, null, "1001", "dev-score");
        Backend.waitUntil(presenterService::mqttIsConnected);
        // The settings stored under "mqttBean" carry a client id built from the device id passed
        // to mqttInit.
        assertTrue(SPUtils.getInstance().getString("mqttBean").contains("GID_app@@@dev-score"));

        MqttSessionBean session = receive("1001", 9);
        assertEquals("Major", session.getEvent_name());
        assertEquals(13, session.getData().get(0).getLeft_round_score());
        assertEquals(9, session.getData().get(0).getRight_round_score());
    }

    @Test
    public void anotherMatchWhileConnectedIsSubscribedOnTheSameConnection() {
        presenterService.mqttInit(owner, null, "1001", "dev-second");
        Backend.waitUntil(presenterService::mqttIsConnected);
        // Fetches counted after the first connect.
        int fetches = fetches();

        presenterService.mqttInit(owner, null, "1002", "dev-second");
        assertEquals(11, receive("1002", 11).getData().get(0).getRight_round_score());
        // Subscribing to the second match fetched no new settings, showing the existing connection
        // was reused.
        assertEquals(fetches, fetches());
    }

    @Test
    public void withoutAMatchIdEveryMatchsScoreArrives() {
        // HospotFragment's call: the feed of all matches (topic matchscore/app).
        presenterService.mqttInit(owner, null, null, "dev-all");
        Backend.waitUntil(presenterService::mqttIsConnected);
        assertEquals(4, receive("1003", 4).getData().get(0).getRight_round_score());
    }

    @Test
    public void failedConnectRetriesEveryTenSecondsWithFreshSettings() throws IOException {
        int deadPort;
        // Port 0 yields a free port, and closing the socket leaves nothing listening there, so the
        // connect fails.
        try (ServerSocket s = new ServerSocket(0)) {
            deadPort = s.getLocalPort();
        }
        MqttBean cached = GsonUtils.fromJson("{\"instance_hosts\":\"127.0.0.1:" + deadPort + "\",\"clientId\":\"GID_app@@@dev-retry\","
                + "\"deviceAccessKeyId\":\"k\",\"deviceAccessKeySecret\":\"s\",\"instanceId\":\"i\"}", MqttBean.class);
        SPUtils.getInstance().put("mqttBean", GsonUtils.toJson(cached));
        int fetches = fetches();
        long start = SystemClock.uptimeMillis();

        presenterService.mqttInit(owner, null, "1001", "dev-retry");
        // The failure schedules the retry 10 s ahead.
        Backend.waitUntil(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() >= start + 10_000);
        assertFalse(presenterService.mqttIsConnected());
        assertEquals(fetches, fetches());

        // Advancing the clock 10 s runs the retry. It fetches once more and stores settings
        // pointing at the server's real MQTT port.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Backend.waitUntil(() -> fetches() == fetches + 1);
        Backend.waitUntil(() -> SPUtils.getInstance().getString("mqttBean").contains(":" + server.mqttPort() + "\""));
        // The client keeps its first host, so this attempt fails too and the next one is scheduled.
        Backend.waitUntil(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() >= start + 20_000);
        assertFalse(presenterService.mqttIsConnected());
    }

    @Test
    public void settingsFetchFailureConnectsNothing() {
        // Only the next settings request fails, with the message "closed".
        server.fail("GET api/message/mqtt", 1, "closed");
        int fetches = fetches();
        presenterService.mqttInit(owner, null, "1001", "dev-fail");
        Backend.waitUntil(() -> fetches() == fetches + 1);
        // Runs whatever the failure left queued on the main looper before checking.
        shadowOf(Looper.getMainLooper()).idle();

        // After the failed fetch nothing is stored, no client exists on the message service, and
        // nothing is connected.
        assertEquals("", SPUtils.getInstance().getString("mqttBean"));
        assertNull(((MessageServiceImpl) Router.navigation("/message/service")).mqttClient);
        assertFalse(presenterService.mqttIsConnected());
    }

    private int fetches() {
        int n = 0;
        // Counts every logged call to the settings route since the server started, so tests
        // compare before and after values rather than absolute counts.
        for (stub.server.Req r : server.calls()) {
            if ("GET api/message/mqtt".equals(r.route)) {
                n++;
            }
        }
        return n;
    }
}
