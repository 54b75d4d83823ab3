package com.ixvolio.message;

import androidx.activity.ComponentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.test.Backend;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.server.StubServer;

/**
 * The seeded players of the message tests: logging in on this device the way the app does
 * (PresenterService.implicitLogin), and what another player does on their own device (a request to
 * the back end with their token).
 */
public final class Players {

    public static final String SECOND_TOKEN = "seed-token-11";

    private Players() {
    }

    /** Logs in through the login service and waits until the user is stored. */
    public static void logIn(String account, String password, String domain) {
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        PresenterService presenterService = (PresenterService) Router.navigation("/presenter/service");
        presenterService.implicitLogin(account, password, owner, result -> {
        });
        Backend.waitUntil(() -> domain.equals(SPUtils.getInstance().getString("currentDomain")));
    }

    public static void logInTester() {
        logIn("13800000001", "test1234", "1");
    }

    /** A form POST from another player's device; returns the answer's body. */
    public static String post(StubServer server, String token, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", token);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
