/*
 * Covers two-step registration. Step one, RegisterActivity, takes the phone, the code the stub
 * server sent and the agreement tick. Once the code is accepted it starts RegisterStep02Activity
 * with the phone and code, and the test builds that step from the captured intent. Step two takes
 * a name and the password twice, registers, then logs in with the new account. If that login
 * succeeds, the session is stored and the main screen opens; if it fails, the login screen opens
 * instead. Checks made on the device are proven by an unchanged server call count, and server
 * refusals by the message shown as a toast.
 */
package com.ixvolio.login.module.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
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

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class RegisterActivityTest {

    /**
     * Phone used for every registration here; the success test expects a new server user to exist
     * for it afterwards.
     */
    private static final String PHONE = "13900000077";

    private StubServer server;
    private RegisterActivity activity;

    @Before
    public void setUp() {
        server = Backend.server();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /** Step one: asks the server for a code and enters it; gives the code. */
    private String sendAndEnterCode(String phone) {
        // The agreement box is also ticked here, so callers only need to tap register.
        activity.phoneInput.setText(phone);
        LoginTests.click(activity.sendCodeText);
        Backend.waitUntil(() -> LoginTests.smsCode(server, phone) != null);
        String code = LoginTests.smsCode(server, phone);
        activity.smsCodeInput.setText(code);
        activity.agreeCheckBox.setChecked(true);
        return code;
    }

    /**
     * Robolectric records started intents without launching them, so step two is built here from
     * an intent.
     */
    private RegisterStep02Activity stepTwo(Intent intent) {
        return Robolectric.buildActivity(RegisterStep02Activity.class, intent).setup().get();
    }

    private void enterStepTwo(RegisterStep02Activity step, String name, String password, String again) {
        step.accountEdit.setText(name);
        step.passwordEdit.setText(password);
        step.passwordAgainEdit.setText(again);
        LoginTests.click(step.registerButton);
    }

    @Test
    public void newPlayerRegistersAndIsLoggedInWithTheNewAccount() {
        String code = sendAndEnterCode(PHONE);
        LoginTests.click(activity.registerButton);
        // A one-element array lets the lambda keep the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        Backend.waitUntil(() -> (started[0] = LoginTests.nextStarted()) != null);
        assertTrue(LoginTests.opens(started[0], RegisterStep02Activity.class));
        RegisterStep02Activity step = stepTwo(started[0]);
        // Step two must have received both the phone and the exact code issued by the server.
        assertEquals(PHONE, step.phone);
        assertEquals(code, step.smsCode);

        enterStepTwo(step, "NewPlayer", "secret77", "secret77");
        Backend.waitUntil(step::isFinishing);

        // The new user is looked up by name because the server assigns its domain; the domain is
        // then read back from that record.
        JsonObject user = LoginTests.serverUser(server, "username", "NewPlayer");
        assertNotNull(user);
        String domain = Json.str(user, "domain");
        assertEquals(domain, SPUtils.getInstance().getString("currentDomain"));
        assertEquals(Json.str(user, "user_token"), SPUtils.getInstance().getString("userToken"));
        UserBean stored = DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain(domain);
        assertEquals(PHONE, stored.getAccount());
        assertEquals("secret77", stored.getPassword());
        // The phone must appear in the stored list of logged-in accounts.
        assertTrue(SPUtils.getInstance().getString("loginAccount").contains(PHONE));
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), Main2Activity.class));
        // The server now accepts the new account's password.
        assertTrue(LoginTests.serverAccepts(PHONE, "secret77"));
    }

    @Test
    public void whenTheLoginAfterRegisteringFailsTheLoginScreenOpens() {
        String code = sendAndEnterCode(PHONE);
        // Step two is built from an intent carrying the phone and code, without tapping step one's
        // register button.
        RegisterStep02Activity step = stepTwo(new Intent().putExtra("phone", PHONE).putExtra("smsCode", code));
        // Only the next login POST fails, with this message; the registration request itself still
        // succeeds.
        server.fail("POST api/login/login", 1, "Login is closed");
        enterStepTwo(step, "NewPlayer", "secret77", "secret77");
        Backend.waitUntil(step::isFinishing);
        assertNotNull(LoginTests.serverUser(server, "username", "NewPlayer"));
        // A failed login after registering sends the user to the login screen instead of the main
        // screen.
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), com.ixvolio.login.module.login.LoginActivity.class));
    }

    @Test
    public void afterTheCountdownTheSendLinkTakesItsEnabledColour() {
        // Starting the countdown at 1 keeps both waits below short.
        activity.countdown = 1;
        activity.phoneInput.setText(PHONE);
        LoginTests.click(activity.sendCodeText);
        Backend.waitUntil(() -> activity.sendCodeText.getText().toString().endsWith("s"));
        Backend.waitUntil(() -> "获取验证码".equals(activity.sendCodeText.getText().toString()));
        // The colour state list's colour for an enabled link.
        assertEquals(activity.getColor(R.color.library_7c8aff), activity.sendCodeText.getCurrentTextColor());
    }

    @Test
    public void wrongCodeStaysOnStepOne() {
        sendAndEnterCode(PHONE);
        // Replaces the real code with one that must differ from it.
        activity.smsCodeInput.setText("000000".equals(LoginTests.smsCode(server, PHONE)) ? "111111" : "000000");
        LoginTests.click(activity.registerButton);
        Backend.waitUntil(() -> LoginTests.toast() != null);
        assertEquals("Wrong verification code", LoginTests.toast());
        // No intent was started, so the flow never reached step two.
        assertNull(LoginTests.nextStarted());
    }

    @Test
    public void stepOneChecksPhoneCodeAndAgreementBeforeAsking() {
        int calls = server.calls().size();
        // A seven-digit phone is refused at the send tap, before any code request.
        activity.phoneInput.setText("1390000");
        LoginTests.click(activity.sendCodeText);
        assertEquals(activity.getString(R.string.login_error_phone_num), LoginTests.toast());
        activity.phoneInput.setText(PHONE);
        activity.agreeCheckBox.setChecked(true);
        // With the agreement ticked but no code entered, the code check fires first.
        LoginTests.click(activity.registerButton);
        assertEquals(activity.getString(R.string.login_error_smc_code), LoginTests.toast());
        // With a code entered and the agreement unticked, only the agreement check is left to
        // fail.
        activity.smsCodeInput.setText("123456");
        activity.agreeCheckBox.setChecked(false);
        LoginTests.click(activity.registerButton);
        assertEquals(activity.getString(R.string.login_error_agreement), LoginTests.toast());
        assertEquals(calls, server.calls().size());
    }

    @Test
    public void stepTwoChecksNameAndPasswordsAndShowsTheServersRefusal() {
        String code = sendAndEnterCode(PHONE);
        RegisterStep02Activity step = stepTwo(new Intent().putExtra("phone", PHONE).putExtra("smsCode", code));
        int calls = server.calls().size();
        // An empty name is refused with a literal message rather than a string resource.
        enterStepTwo(step, "", "secret77", "secret77");
        assertEquals("用户名或密码不能为空", LoginTests.toast());
        enterStepTwo(step, "NewPlayer", "secret77", "secret78");
        assertEquals(step.getString(R.string.login_error_two_password_not_equal), LoginTests.toast());
        assertEquals(calls, server.calls().size());

        // "Tester" is a seed user's name, so the server refuses it. The screen stays open and no
        // session is stored.
        enterStepTwo(step, "Tester", "secret77", "secret77");
        Backend.waitUntil(() -> "This user name is taken".equals(LoginTests.toast()));
        assertFalse(step.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("currentDomain"));
    }
}
