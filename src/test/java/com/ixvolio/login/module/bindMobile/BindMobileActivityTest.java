/*
 * Tests the bind mobile screen with accounts logged in through LoginTests.logIn. An account with
 * no mobile binds a new number in one step. An account with a mobile first verifies the old number
 * by SMS code: isChange turns on, the new number field appears and the code is cleared, and then
 * the new number is bound. Success is checked on both the server's user record and the local user
 * DAO. Empty fields are refused with a toast before any request.
 */
package com.ixvolio.login.module.bindMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore;
import com.ixvolio.login.LoginTests;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class BindMobileActivityTest {

    private static final String NEW_MOBILE = "13900000088";

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    private BindMobileActivity start(String account, String password) {
        // The screen reads the stored user, so the login must come first; that user decides
        // between the bind and change modes.
        LoginTests.logIn(account, password);
        return Robolectric.buildActivity(BindMobileActivity.class).setup().get();
    }

    /** Sends a code to that phone from the screen and enters it. */
    private void sendAndEnterCode(BindMobileActivity activity, String phone) {
        LoginTests.click(activity.codeButton);
        // A stored code alone could come from an earlier send. Also waiting for the disabled
        // button means this send's answer was handled and the countdown started.
        Backend.waitUntil(() -> LoginTests.smsCode(server, phone) != null && !activity.codeButton.isEnabled());
        activity.codeEdit.setText(LoginTests.smsCode(server, phone));
    }

    @Test
    public void accountWithoutMobileBindsOne() {
        BindMobileActivity activity = start("nomobile", "nomobile12");
        assertEquals("绑定手机", activity.typeText.getText().toString());
        assertEquals(View.VISIBLE, activity.mobileLayout.getVisibility());

        activity.mobileEdit.setText(NEW_MOBILE);
        sendAndEnterCode(activity, NEW_MOBILE);
        LoginTests.click(activity.affirmButton);
        Backend.waitUntil(activity::isFinishing);

        assertEquals(NEW_MOBILE, Json.str(LoginTests.serverUser(server, "domain", "12"), "mobile"));
        assertEquals(NEW_MOBILE, DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain("12").getMobile());
    }

    @Test
    public void boundMobileIsChangedAfterTheOldOneIsVerified() {
        BindMobileActivity activity = start("13800000001", "test1234");
        assertEquals("修改手机：", activity.typeText.getText().toString());
        // The old number shows its first three and last four digits; the middle is replaced by six
        // asterisks.
        assertEquals("138******0001", activity.oldMobileText.getText().toString());
        assertEquals(View.GONE, activity.mobileLayout.getVisibility());

        sendAndEnterCode(activity, "13800000001");
        LoginTests.click(activity.affirmButton);
        // isChange turning on means the old number's code was accepted, so the second step may
        // start.
        Backend.waitUntil(() -> activity.isChange);
        assertEquals(View.VISIBLE, activity.mobileLayout.getVisibility());
        assertEquals("", activity.codeEdit.getText().toString());

        activity.mobileEdit.setText(NEW_MOBILE);
        sendAndEnterCode(activity, NEW_MOBILE);
        LoginTests.click(activity.affirmButton);
        Backend.waitUntil(activity::isFinishing);

        assertEquals(NEW_MOBILE, Json.str(LoginTests.serverUser(server, "domain", "1"), "mobile"));
        assertEquals(NEW_MOBILE, DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain("1").getMobile());
    }

    @Test
    public void emptyMobileOrCodeIsRefusedBeforeAsking() {
        BindMobileActivity activity = start("nomobile", "nomobile12");
        // An unchanged request count afterwards proves each refusal was made on the device.
        int calls = server.calls().size();
        LoginTests.click(activity.codeButton);
        assertEquals("请输入手机号", LoginTests.toast());
        LoginTests.click(activity.affirmButton);
        assertEquals("请输入手机号", LoginTests.toast());
        activity.mobileEdit.setText(NEW_MOBILE);
        LoginTests.click(activity.affirmButton);
        assertEquals("请输入验证码", LoginTests.toast());
        assertEquals(calls, server.calls().size());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        BindMobileActivity activity = start("nomobile", "nomobile12");
        activity.mobileEdit.setText(NEW_MOBILE);
        sendAndEnterCode(activity, NEW_MOBILE);
        String code = activity.codeEdit.getText().toString();
        // This always picks a code that differs from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        activity.codeEdit.setText("000000".equals(code) ? "111111" : "000000");
        LoginTests.click(activity.affirmButton);
        Backend.waitUntil(() -> "Wrong verification code".equals(LoginTests.toast()));
        assertFalse(activity.isFinishing());
        // The server record for domain 12 still has an empty mobile, so nothing was bound.
        assertEquals("", Json.str(LoginTests.serverUser(server, "domain", "12"), "mobile"));
    }
}
