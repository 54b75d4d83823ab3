/*
 * Drives the login screen through its account and password fields, agreement box and login button.
 * The success test follows a seed login into every place the session lands. These are the SPUtils
 * keys, the user and domain rows in the DAO store, the posts Bus1000 counts, and the main activity
 * started afterwards. The other tests check that a server refusal shows its message and stores
 * nothing. They also check that input refused on the device sends no request.
 */
package com.ixvolio.login.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore;
import com.ixvolio.login.LoginTests;
import com.ixvolio.login.R;
import com.ixvolio.module.main.Main2Activity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    private StubServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = Backend.server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The agreement box is set on every call, so its state never carries over between calls in one
     * test.
     */
    private void enter(String account, String password, boolean agree) {
        activity.accountInput.setText(account);
        activity.passwordInput.setText(password);
        activity.agreeCheckBox.setChecked(agree);
        LoginTests.click(activity.loginButton);
    }

    @Test
    public void seedUserLogsInIsStoredAndMainOpens() {
        // Created before the click so the post made during login is counted, and closed once the
        // screen finishes.
        LoginTests.Bus1000 bus = new LoginTests.Bus1000();
        enter("13800000001", "test1234", true);
        Backend.waitUntil(activity::isFinishing);
        bus.close();

        // Seed account 13800000001 belongs to domain 1, and its token is the seed value.
        assertEquals("1", SPUtils.getInstance().getString("currentDomain"));
        assertEquals("seed-token-1", SPUtils.getInstance().getString("userToken"));
        assertTrue(SPUtils.getInstance().getString("userBeanJson").contains("Tester"));
        UserBean stored = DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain("1");
        // The typed account and password are expected in the local user row for domain 1.
        assertEquals("13800000001", stored.getAccount());
        assertEquals("test1234", stored.getPassword());
        // Exactly one domain row is stored after a single login.
        assertEquals(1, DaoUtilsStore.getInstance().getDomainBeanDaoUtils().queryAll().size());
        assertEquals(1, bus.posts);
        // nextStarted gives the intent the login started, which must target the main screen.
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), Main2Activity.class));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        enter("13800000001", "wrong-pass", true);
        // The refusal arrives asynchronously, so the test waits for any toast, then checks its
        // exact text.
        Backend.waitUntil(() -> LoginTests.toast() != null);
        assertEquals("Wrong account or password", LoginTests.toast());
        assertFalse(activity.isFinishing());
        // SPUtils gives "" for a missing key, so no domain was recorded.
        assertEquals("", SPUtils.getInstance().getString("currentDomain"));
        assertNull(DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain("1"));
    }

    @Test
    public void emptyFieldsAndNoAgreementAreRefusedBeforeAsking() {
        int calls = server.calls().size();
        // Empty account is checked first, then a five-character password, then an unticked
        // agreement box; none of these may reach the server.
        enter("", "test1234", true);
        assertEquals(activity.getString(R.string.login_error_account), LoginTests.toast());
        enter("13800000001", "12345", true);
        assertEquals(activity.getString(R.string.login_error_password), LoginTests.toast());
        enter("13800000001", "test1234", false);
        assertEquals(activity.getString(R.string.login_error_agreement), LoginTests.toast());
        assertEquals(calls, server.calls().size());
        assertFalse(activity.isFinishing());
    }
}
