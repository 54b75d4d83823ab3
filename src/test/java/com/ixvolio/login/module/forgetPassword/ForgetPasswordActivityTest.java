/*
 * Tests the password-reset screen; setUp builds a fresh activity for each test. sendCode types the
 * phone, taps the send link and polls the stub server until it has issued a code for that number.
 * Tests then submit that code with a new password typed twice. Success is judged by which password
 * the server now accepts. Checks made on the device are judged by the toast shown and by the
 * server's call count staying unchanged.
 */
package com.ixvolio.login.module.forgetPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvolio.login.LoginTests;
import com.ixvolio.login.R;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class ForgetPasswordActivityTest {

    /**
     * Seed account's phone; its password before any reset is "test1234".
     */
    private static final String PHONE = "13800000001";

    private StubServer server;
    private ForgetPasswordActivity activity;

    @Before
    public void setUp() {
        server = Backend.server();
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    /**
     * The code is read from the server's record, not the screen. The test polls because the send
     * request completes asynchronously.
     */
    private String sendCode() {
        activity.et_phone_num.setText(PHONE);
        LoginTests.click(activity.tv_send_sms_code);
        Backend.waitUntil(() -> LoginTests.smsCode(server, PHONE) != null);
        return LoginTests.smsCode(server, PHONE);
    }

    /**
     * All four fields are set on every call, so a value from an earlier submit never affects a
     * later check.
     */
    private void submit(String phone, String code, String password, String again) {
        activity.et_phone_num.setText(phone);
        activity.et_sms_code.setText(code);
        activity.et_password.setText(password);
        activity.et_password_again.setText(again);
        LoginTests.click(activity.btn_ok);
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        String code = sendCode();
        submit(PHONE, code, "newpass99", "newpass99");
        Backend.waitUntil(activity::isFinishing);

        assertEquals("成功", LoginTests.toast());
        assertFalse(LoginTests.serverAccepts(PHONE, "test1234"));
        assertTrue(LoginTests.serverAccepts(PHONE, "newpass99"));
    }

    @Test
    public void afterTheCountdownTheSendLinkTakesItsEnabledColour() {
        // Starting index at 1 keeps the countdown to a single tick, so the waits below end
        // quickly.
        activity.index = 1;
        sendCode();
        // The first wait catches the ticking label, which ends in "s". The second catches its
        // return to the initial text, so the colour is read only after the countdown.
        Backend.waitUntil(() -> activity.tv_send_sms_code.getText().toString().endsWith("s"));
        Backend.waitUntil(() -> "获取验证码".equals(activity.tv_send_sms_code.getText().toString()));
        // The colour state list's colour for an enabled link.
        assertEquals(activity.getColor(R.color.library_7c8aff), activity.tv_send_sms_code.getCurrentTextColor());
    }

    @Test
    public void wrongCodeKeepsThePageAndThePassword() {
        String code = sendCode();
        // Chooses a code that must differ from the real one: "000000", or "111111" if the real
        // code happens to be "000000".
        submit(PHONE, "000000".equals(code) ? "111111" : "000000", "newpass99", "newpass99");
        Backend.waitUntil(() -> "Wrong verification code".equals(LoginTests.toast()));
        assertFalse(activity.isFinishing());
        // The old password still works, so a wrong code changes nothing on the server.
        assertTrue(LoginTests.serverAccepts(PHONE, "test1234"));
    }

    @Test
    public void fieldsAreCheckedInOrderBeforeAsking() {
        // Baseline of all server calls; every submit below must be refused on the device.
        int calls = server.calls().size();
        // Each submit fixes the previous fault and introduces the next, so the toast order shows
        // the check order. The phone (seven digits here) is checked first, then an empty code,
        // then the five-character password, then the two passwords matching.
        submit("1380000", "123456", "newpass99", "newpass99");
        assertEquals(activity.getString(R.string.login_error_phone_num), LoginTests.toast());
        submit(PHONE, "", "newpass99", "newpass99");
        assertEquals(activity.getString(R.string.login_error_smc_code), LoginTests.toast());
        submit(PHONE, "123456", "short", "short");
        assertEquals(activity.getString(R.string.login_error_password), LoginTests.toast());
        submit(PHONE, "123456", "newpass99", "newpass98");
        assertEquals(activity.getString(R.string.login_error_two_password_not_equal), LoginTests.toast());
        assertEquals(calls, server.calls().size());
        assertFalse(activity.isFinishing());
    }
}
