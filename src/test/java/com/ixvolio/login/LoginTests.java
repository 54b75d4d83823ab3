package com.ixvolio.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.login.utils.UserInfoUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.network.api.ApiManager;
import stub.server.Json;
import stub.server.StubServer;

/** What the login part's tests share: logging in the way LoginPresenter does, toasts, the SMS code, the bus. */
public final class LoginTests {

    private LoginTests() {
    }

    /** Logs in the way LoginPresenter does on success: the server's user, with account and password, stored by UserInfoUtils. */
    public static UserBean logIn(String account, String password) {
        BaseResultModel<UserBean> answer = ApiManager.getInstance().login(account, password).blockingFirst();
        if (!answer.isSuccess()) {
            throw new AssertionError(answer.getMessage());
        }
        answer.getData().setPassword(password);
        answer.getData().setAccount(account);
        UserInfoUtils.saveInfo(answer.getData());
        return answer.getData();
    }

    /** Whether the server takes this account and password. */
    public static boolean serverAccepts(String account, String password) {
        return ApiManager.getInstance().login(account, password).blockingFirst().isSuccess();
    }

    /** The text of the latest MyToastUtils toast, or null. */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        TextView hint = toast.getView().findViewById(R.id.tv_hint);
        return hint == null ? null : hint.getText().toString();
    }

    public static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static boolean opens(Intent intent, Class<?> activity) {
        return intent != null && intent.getComponent() != null
                && activity.getName().equals(intent.getComponent().getClassName());
    }

    /** The last SMS code the server sent to this phone. */
    public static String smsCode(StubServer server, String phone) {
        synchronized (server.state().lock) {
            JsonObject sms = server.state().find("sms_codes", "phone", phone);
            return sms == null ? null : Json.str(sms, "code");
        }
    }

    /** How many requests the server has had on that route ("POST api/login/login"). */
    public static long calls(StubServer server, String route) {
        return server.calls().stream().filter(r -> route.equals(r.route)).count();
    }

    public static JsonObject serverUser(StubServer server, String field, String value) {
        synchronized (server.state().lock) {
            JsonObject user = server.state().find("users", field, value);
            return user == null ? null : user.deepCopy();
        }
    }

    /** Clicks a view, first letting the last click's debounce (ClickUtils, at most 1 s) run out. */
    public static void click(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        view.performClick();
    }

    /** Counts the "1000" posts on the bus (the login state changed). */
    public static class Bus1000 {
        public int posts;

        public Bus1000() {
            RxBus.get().register(this);
        }

        @Subscribe(tags = {@Tag("1000")}, thread = EventThread.MAIN_THREAD)
        public void on1000(Object event) {
            posts++;
        }

        public void close() {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            RxBus.get().unregister(this);
        }
    }
}
