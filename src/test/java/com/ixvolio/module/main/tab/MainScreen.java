package com.ixvolio.module.main.tab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.utils.UserInfoUtils;
import com.ixvolio.match.Live;
import com.ixvolio.module.main.Main2Activity;

import org.eclipse.paho.android.service.MqttService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.common.network.api.ApiManager;

/** What the main screen's tests share: logging in, starting /app/main, clicks, started screens, bus events. */
public final class MainScreen {

    public static final String ACCOUNT = "13800000001";
    public static final String PASSWORD = "test1234";

    private MainScreen() {
    }

    /**
     * The host's part: binding to Paho's MqttService (the news tab connects for live scores once a
     * device code is known), and the media player's answer for the video tab's clips.
     */
    public static void hostServices() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent(app, MqttService.class)));
    }

    /**
     * Ends a test the way a process ends: the live-score connection closes and the requests still
     * running in the background finish before the next test starts its application.
     */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; Thread.sleep(30)) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = backgroundBusy() ? 0 : quiet + 1;
        }
        Live.close();
    }

    private static boolean backgroundBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getName().startsWith("Rx")
                    && Arrays.stream(thread.getValue()).noneMatch(f -> f.getMethodName().equals("getTask"))) {
                return true;
            }
        }
        return false;
    }

    /** Logs the seed user in the way the login part does on success: the server's user, stored by UserInfoUtils. */
    public static UserBean logIn() {
        return logIn(ACCOUNT, PASSWORD);
    }

    public static UserBean logIn(String account, String password) {
        BaseResultModel<UserBean> answer = ApiManager.getInstance().login(account, password).blockingFirst();
        answer.getData().setAccount(account);
        answer.getData().setPassword(password);
        UserInfoUtils.saveInfo(answer.getData());
        return answer.getData();
    }

    public static ActivityController<Main2Activity> start() {
        return start(null);
    }

    public static ActivityController<Main2Activity> start(Intent intent) {
        return Robolectric.buildActivity(Main2Activity.class, intent).setup();
    }

    public static PresenterService service() {
        return (PresenterService) Router.navigation("/presenter/service");
    }

    public static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String startedClass(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** A tap, after the last tap's debounce (ClickUtils, 500 ms) has run out. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Counts the refresh and login events on the bus while registered. */
    public static class Bus implements AutoCloseable {
        public final List<String> tags = new ArrayList<>();

        public Bus() {
            RxBus.get().register(this);
        }

        @Subscribe(tags = @Tag("1001"))
        public void on1001(Object event) {
            tags.add("1001");
        }

        @Subscribe(tags = @Tag("1018"))
        public void on1018(Object event) {
            tags.add("1018");
        }

        @Subscribe(tags = @Tag("1016"))
        public void on1016(String tab) {
            tags.add("1016:" + tab);
        }

        @Override
        public void close() {
            RxBus.get().unregister(this);
        }
    }
}
