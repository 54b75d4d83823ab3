/*
 * Tests the presenter service reached through the "/presenter/service" route, which the app uses
 * for session queries and login screens. State is seeded by LoginTests.logIn, which stores a user
 * as a real login would, and by making stub server routes fail. The result codes checked are 0 for
 * success, 30001 with no login, 30002 for a banned user, -1 for a failed status request and -2 for
 * the other failures. Callbacks fill an AtomicReference, and Backend.waitUntil polls it for
 * answers that come later.
 */
package com.ixvolio.login.arouterInterf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.arounter.interf.LoginService;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserStatusBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.LoginTests;
import com.ixvolio.login.module.account.AccountActivity;
import com.ixvolio.login.module.bindMobile.BindMobileActivity;
import com.ixvolio.login.module.login.LoginActivity;
import com.ixvolio.login.module.setting.SettingActivity;
import com.ixvolio.login.module.userInfo.UserInfoActivity;
import com.ixvolio.login.module.about.AboutActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class LoginServiceImplTest {

    private StubServer server;
    private PresenterService service;

    @Before
    public void setUp() {
        server = Backend.server();
        service = (PresenterService) Router.navigation("/presenter/service");
    }

    /**
     * The callback may run on another thread. The AtomicReference makes the value visible to the
     * test thread that polls it.
     */
    private ResultBean<UserStatusBean> loginStatus() {
        AtomicReference<ResultBean<UserStatusBean>> result = new AtomicReference<>();
        service.getLoginStatus(result::set);
        Backend.waitUntil(() -> result.get() != null);
        return result.get();
    }

    private ResultBean<?> implicitLogin(String account, String password) {
        // implicitLogin needs a LifecycleOwner, so a fully set-up activity stands in for one.
        LifecycleOwner owner = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AtomicReference<ResultBean<?>> result = new AtomicReference<>();
        service.implicitLogin(account, password, owner, r -> result.set((ResultBean<?>) r));
        Backend.waitUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void loginStatusIsZeroForALoggedInUser() {
        LoginTests.logIn("13800000001", "test1234");
        ResultBean<UserStatusBean> status = loginStatus();
        // 0 comes with the stored user's status data, whose mobile matches the logged-in account.
        assertEquals(0, status.getResultCode());
        assertEquals("13800000001", status.getData().getMobile());
    }

    @Test
    public void loginStatusIs30001WithoutALogin() {
        assertEquals(30001, loginStatus().getResultCode());
    }

    @Test
    public void loginStatusIs30002ForABannedUser() {
        LoginTests.logIn("13800000013", "banned13");
        assertEquals(30002, loginStatus().getResultCode());
    }

    @Test
    public void loginStatusIsMinusOneWhenTheServerIsDown() {
        // A 503 on the status route gives -1 and the library's generic error text, not 30001.
        server.failStatus("GET api/login/user/status", 503);
        ResultBean<UserStatusBean> status = loginStatus();
        assertEquals(-1, status.getResultCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.library_result_msg_error), status.getMsg());
    }

    @Test
    public void userStatusGivesTheBeanOrMinusTwo() {
        AtomicReference<ResultBean<UserStatusBean>> result = new AtomicReference<>();
        service.getUserStatus(result::set);
        Backend.waitUntil(() -> result.get() != null);
        // With no stored session, the result is -2 and the data is null.
        assertEquals(-2, result.get().getResultCode());
        assertNull(result.get().getData());

        LoginTests.logIn("13800000001", "test1234");
        result.set(null);
        service.getUserStatus(result::set);
        Backend.waitUntil(() -> result.get() != null);
        assertEquals(0, result.get().getResultCode());
        assertEquals("seed-token-1", result.get().getData().getToken());
    }

    @Test
    public void currentUserIsTheStoredOne() {
        AtomicReference<ResultBean<UserBean>> result = new AtomicReference<>();
        // No wait is needed: the stored user is handed to the callback before the call returns.
        service.getCurrentUserBean(result::set);
        assertEquals(-2, result.get().getResultCode());

        LoginTests.logIn("13800000001", "test1234");
        service.getCurrentUserBean(result::set);
        assertEquals(0, result.get().getResultCode());
        assertEquals("Tester", result.get().getData().getUsername());
    }

    @Test
    public void implicitLoginStoresTheUserAndTellsTheApp() {
        LoginTests.Bus1000 bus = new LoginTests.Bus1000();
        ResultBean<?> result = implicitLogin("13800000011", "second11");
        // close() idles the main looper before unregistering, so posts delivered on the main
        // thread are counted.
        bus.close();
        assertEquals(0, result.getResultCode());
        // Account 13800000011 has domain 11 and token seed-token-11 on the stub server; both land
        // in SPUtils.
        assertEquals("11", SPUtils.getInstance().getString("currentDomain"));
        assertEquals("seed-token-11", SPUtils.getInstance().getString("userToken"));
        assertEquals(1, bus.posts);
    }

    @Test
    public void implicitLoginWithAWrongPasswordIsMinusTwo() {
        ResultBean<?> result = implicitLogin("13800000011", "wrong-pass");
        assertEquals(-2, result.getResultCode());
        assertEquals("Wrong account or password", LoginTests.toast());
        // The message toast comes from the server's answer. No domain is stored, so SPUtils reads
        // back the empty string.
        assertEquals("", SPUtils.getInstance().getString("currentDomain"));
    }

    @Test
    public void logoutClearsTheSessionAndTellsTheApp() {
        LoginTests.logIn("13800000001", "test1234");
        LoginTests.Bus1000 bus = new LoginTests.Bus1000();
        service.loginOut();
        bus.close();
        assertEquals("", SPUtils.getInstance().getString("currentDomain"));
        // After logout the status is 30001, the same as never having logged in.
        assertEquals(30001, loginStatus().getResultCode());
        assertEquals(1, bus.posts);
    }

    @Test
    public void updatedUserIsStored() {
        UserBean user = LoginTests.logIn("13800000001", "test1234");
        user.setMobile("13900000099");
        // The change is only stored; getCurrentUserBean then reads the stored user back
        // synchronously.
        service.updateCurrentUserBean(user);
        AtomicReference<ResultBean<UserBean>> result = new AtomicReference<>();
        service.getCurrentUserBean(result::set);
        assertEquals("13900000099", result.get().getData().getMobile());
    }

    @Test
    public void checkVersionAnswersFalseWhenNothingIsNewerAndMinusTwoOnFailure() {
        AtomicReference<ResultBean<Boolean>> result = new AtomicReference<>();
        service.checkVersion(result::set);
        Backend.waitUntil(() -> result.get() != null);
        assertEquals(0, result.get().getResultCode());
        // The data is false both when no newer version exists and when the check fails; only the
        // code tells the two apart.
        assertFalse(result.get().getData());

        server.fail("GET api/login/update", 1, "closed");
        result.set(null);
        service.checkVersion(result::set);
        Backend.waitUntil(() -> result.get() != null);
        assertEquals(-2, result.get().getResultCode());
        assertFalse(result.get().getData());
    }

    @Test
    public void avatarUploadNeedsALogin() throws Exception {
        // An empty temp file is enough, since without a login the result is -2.
        java.io.File file = java.io.File.createTempFile("avatar", ".png");
        AtomicReference<ResultBean<?>> result = new AtomicReference<>();
        service.changeUserHeader(file.getPath(), r -> result.set((ResultBean<?>) r));
        Backend.waitUntil(() -> result.get() != null);
        assertEquals(-2, result.get().getResultCode());
    }

    @Test
    public void screensOpenThroughTheService() {
        service.startToLoginUI();
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), LoginActivity.class));
        service.startToSettingUI();
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), SettingActivity.class));
        service.startToAccountUI();
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), AccountActivity.class));
        service.startToUserInfoUI();
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), UserInfoActivity.class));
        ((LoginService) Router.navigation("/login/service")).startToBindMobileUI();
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), BindMobileActivity.class));
    }
}
