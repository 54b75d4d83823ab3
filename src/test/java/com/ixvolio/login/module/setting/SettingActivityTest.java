/*
 * Tests the settings screen against the stub back end. start builds the activity, waits until it
 * has asked for the user status, then drains the main looper so that work posted by the reply has
 * run. Tests cover the version and cache-size rows, closing when there is no session, and logout
 * clearing SPUtils keys and DAO rows. They also cover the links to other screens and the update
 * check. newRelease adds a row to the server's app_versions list, which decides whether the check
 * toasts that the app is up to date or shows UpdateHintDialog. Confirming the dialog queues a
 * download through DownloadManager.
 */
package com.ixvolio.login.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore;
import com.ixvolio.faceverify.utils.SecretKeyUtils;
import com.ixvolio.commonlibrary.utils.update.UpdateManager;
import com.ixvolio.login.LoginTests;
import com.ixvolio.login.module.about.AboutActivity;
import com.ixvolio.login.module.account.AccountActivity;
import com.ixvolio.login.module.userInfo.UserInfoActivity;
import com.ixvolio.login.view.dialog.UpdateHintDialog;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class SettingActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    private SettingActivity start() {
        // The baseline lets the wait detect the status call made by this start, not one from an
        // earlier login or start.
        long before = LoginTests.calls(server, "GET api/login/user/status");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Backend.waitUntil(() -> LoginTests.calls(server, "GET api/login/user/status") > before);
        // Runs the main-thread tasks the status reply queued, so the views hold their final
        // values.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * is_force_update is always "0" here, so the forced and unforced cases differ only by
     * min_version against the installed 4.2.7.
     */
    private void newRelease(String version, String inside, String minVersion) {
        // The list is changed under the same lock the tests use when reading server state.
        synchronized (server.state().lock) {
            server.state().list("app_versions").add(Json.obj("platform", "android", "version", version,
                    "inside_version", inside, "is_force_update", "0", "min_version", minVersion,
                    "content", "New schedule page", "url", server.baseUrl() + "files/app-" + version + ".apk"));
        }
    }

    @Test
    public void showsVersionAndCacheSizeAndStaysWhileLoggedIn() {
        LoginTests.logIn("13800000001", "test1234");
        SettingActivity activity = start();
        // The installed version is shown with a "V" prefix; the update check sends the same
        // version without it.
        assertEquals("V4.2.7", activity.appVersionText.getText().toString());
        // The cache size is shown with two decimal places and an "MB" suffix.
        assertTrue(activity.cacheSizeText.getText().toString().matches("\\d+\\.\\d\\dMB"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closesWhenNotLoggedIn() {
        // With no login, the screen closes itself.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Backend.waitUntil(activity::isFinishing);
    }

    @Test
    public void logoutClearsTheSessionAndTellsTheApp() {
        LoginTests.logIn("13800000001", "test1234");
        SecretKeyUtils.saveSecretKey("JBFHX9CSUMMI2IFV");
        SettingActivity activity = start();
        LoginTests.Bus1000 bus = new LoginTests.Bus1000();

        // Logout is handled within the click: finishing and the cleared keys are asserted with no
        // wait.
        LoginTests.click(activity.logoutText);
        bus.close();

        assertTrue(activity.isFinishing());
        // SPUtils gives "" for a missing key, so each session key is either removed or emptied.
        assertEquals("", SPUtils.getInstance().getString("currentDomain"));
        assertEquals("", SPUtils.getInstance().getString("userToken"));
        assertEquals("", SPUtils.getInstance().getString("userBeanJson"));
        assertTrue(DaoUtilsStore.getInstance().getDomainBeanDaoUtils().queryAll().isEmpty());
        // The user row for domain 1 is kept, but its dynamic token is emptied.
        assertEquals("", DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain("1").getDynamicToken());
        // -1 is what SPUtils.getLong gives for a missing key, so jgTime is either removed or set
        // to -1.
        assertEquals(-1L, SPUtils.getInstance().getLong("jgTime"));
        assertTrue(bus.posts >= 1);
    }

    @Test
    public void linksOpenAboutAccountsAndUserInfo() {
        LoginTests.logIn("13800000001", "test1234");
        SettingActivity activity = start();
        LoginTests.click(activity.aboutLayout);
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), AboutActivity.class));
        LoginTests.click(activity.changeAccountText);
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), AccountActivity.class));
        LoginTests.click(activity.userInfoLayout);
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), UserInfoActivity.class));
    }

    @Test
    public void updateCheckSaysLatestWhenTheServerHasNothingNewer() {
        // No login and no new release: the seed's app_versions has nothing newer than 4.2.7.
        SettingActivity activity = start();
        LoginTests.click(activity.updateLayout);
        Backend.waitUntil(() -> "当前已是最新版本".equals(LoginTests.toast()));
        // The check sends the installed version as the "version" parameter.
        assertEquals("4.2.7", server.lastCall("GET api/login/update").param("version"));
    }

    @Test
    public void newerReleaseShowsTheUpdateDialogAndDownloads() {
        // 4.2.8 is newer than the installed version, and the 4.0.0 minimum is below it, so the
        // update is optional.
        newRelease("4.2.8", "75", "4.0.0");
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions and package installs are allowed up front; the download assertions
        // below rely on this setup.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        LoginTests.logIn("13800000001", "test1234");
        SettingActivity activity = start();

        LoginTests.click(activity.updateLayout);
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateHintDialog);
        UpdateHintDialog dialog = (UpdateHintDialog) ShadowDialog.getLatestDialog();
        assertEquals("V4.2.8", dialog.versionView.getText().toString());
        assertEquals("New schedule page", dialog.descView.getText().toString());
        // An optional update keeps its cancel button.
        assertEquals(View.VISIBLE, dialog.cancelView.getVisibility());

        dialog.affirmView.performClick();

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request is queued. The request stored under UpdateManager's mApkId must
        // point at the release's file URL.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(server.baseUrl() + "files/app-4.2.8.apk", shadowOf(shadowOf(dm).getRequest(UpdateManager.getInstance().mApkId)).getUri().toString());
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void releaseAboveTheMinimumIsForced() {
        // A minimum of 5.0.0 is above the installed 4.2.7, so the update is forced even though
        // is_force_update is "0".
        newRelease("5.0.0", "80", "5.0.0");
        LoginTests.logIn("13800000001", "test1234");
        SettingActivity activity = start();
        LoginTests.click(activity.updateLayout);
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateHintDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, ((UpdateHintDialog) dialog).cancelView.getVisibility());
        // A forced update hides cancel and also cannot be dismissed by cancelling the dialog.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
