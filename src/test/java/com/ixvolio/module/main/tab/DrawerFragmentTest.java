/*
 * Robolectric tests for the side drawer of the main screen. They cover its header when logged in
 * or out, the screens its entries open, and the verify card. That card's state comes from the stub
 * server's credit record together with the device code stored on the phone. setUp starts the stub
 * backend, hosts services and stores the privacy consent. credit edits the stub's records under
 * its state lock before a screen is started. loggedOut and loggedIn start Main2Activity and wait
 * for the drawer's asynchronous load. Tests then click rows and wait for the started intent,
 * dialog or toast. Changing a credit record needs a new drawer through loggedIn before the card
 * reflects it.
 */
package com.ixvolio.module.main.tab;

import static com.ixvolio.module.main.tab.MainScreen.click;
import static com.ixvolio.module.main.tab.MainScreen.logIn;
import static com.ixvolio.module.main.tab.MainScreen.nextStarted;
import static com.ixvolio.module.main.tab.MainScreen.start;
import static com.ixvolio.module.main.tab.MainScreen.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.BuildConfig;
import com.ixvolio.commonlibrary.view.dialog.CreditFirstHintDialog;
import com.ixvolio.commonlibrary.view.dialog.CreditGradeDialog;
import com.ixvolio.commonlibrary.view.dialog.CreditIntrgralDialog;
import com.ixvolio.commonlibrary.view.dialog.CreditTokenDialog;
import com.ixvolio.commonlibrary.web.WebViewActivity;
import com.ixvolio.dialog.FaceAuthDialog;
import com.ixvolio.faceverify.FaceVerifyTests;
import com.ixvolio.faceverify.module.firstVerify.FirstVerifyActivity;
import com.ixvolio.faceverify.module.secondVerify.SecondVerifyActivity;
import com.ixvolio.faceverify.module.token.TokenActivity;
import com.ixvolio.login.module.login.LoginActivity;
import com.ixvolio.login.module.setting.SettingActivity;
import com.ixvolio.login.module.userInfo.UserInfoActivity;
import com.ixvolio.me.module.credit.CreditActivity;
import com.ixvolio.me.module.follow.FollowActivity;
import com.ixvolio.message.module.message.MessageCenterActivity;
import com.ixvolio.module.main.R;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Follows;
import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class DrawerFragmentTest {

    /**
     * Tests that log in with this account edit the credit record of domain "21".
     */
    private static final String VERIFIED = "13800000021";

    /**
     * Replaced before every test by setUp.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        MainScreen.hostServices();
        // The privacy consent was given at the first start (the device code needs it).
        SPUtils.getInstance().put("appPrivacy", "8");
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * A non-empty title shows that the drawer has filled its card, which also happens when no one
     * is logged in.
     */
    private static DrawerFragment loggedOut() {
        DrawerFragment drawer = start().get().drawerFragment;
        Backend.waitUntil(() -> !text(drawer.titleText).isEmpty());
        return drawer;
    }

    /** Logged in, with the verify card worked out from the server's credit status. */
    private static DrawerFragment loggedIn() {
        // verifyState is -1 until the credit status has been worked out. Waiting for the username
        // as well makes sure the user info has also arrived.
        DrawerFragment drawer = start().get().drawerFragment;
        Backend.waitUntil(() -> drawer.verifyState != -1 && !text(drawer.usernameText).isEmpty());
        return drawer;
    }

    private void logInVerified() {
        MainScreen.logIn(VERIFIED, "verified21");
    }

    /**
     * Finds the domain's me_credit record, or creates one with default fields if none exists. It
     * then sets the points status and the user's describe_verify_status, which is stored as a
     * string. scoreValue is written to both score flags, so they always agree. For example,
     * credit("21", 1, 1, true, 0) yields STATE_EVALUATING_FACE in the test below. The users record
     * for the domain must exist, or the second find returns null and the call throws.
     */
    private void credit(String domain, int pointsStatus, int describeVerifyStatus, boolean scoreValue, int errorNo) {
        // Edits are made under the stub state's lock, like every other change these tests make to
        // server state.
        synchronized (server.state().lock) {
            JsonObject c = server.state().find("me_credit", "domain", domain);
            if (c == null) {
                c = server.state().add("me_credit", Json.obj("domain", domain, "credit5", 0, "is_can", 1, "credit5_status", 0));
            }
            c.addProperty("points_status", pointsStatus);
            server.state().find("users", "domain", domain).addProperty("describe_verify_status", String.valueOf(describeVerifyStatus));
            c.addProperty("credit5_value_status", scoreValue);
            c.addProperty("credit_score_value_status", scoreValue);
            c.addProperty("error_no", errorNo);
        }
    }

    /**
     * Toasts here use a custom view, so the text is read from its tv_hint child. When no toast has
     * been shown this returns null, and the equals checks in the waits are simply false.
     */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView().findViewById(com.ixvolio.commonlibrary.R.id.tv_hint));
    }

    @After
    public void tearDown() throws Exception {
        MainScreen.settle();
    }

    @Test
    public void loggedOutShowsTheLoginRowWhichOpensLogin() {
        DrawerFragment drawer = loggedOut();
        assertTrue(shown(drawer.loginLayout) && !shown(drawer.loggedInLayout));
        assertEquals("完成账户评分，获取免费扫脸资格", text(drawer.titleText));
        Backend.waitUntil(() -> shown(drawer.verifyLayout) && shown(drawer.deviceLayout));

        click(drawer.loginButton);
        assertEquals(LoginActivity.class.getName(), startedClass(nextStarted()));
        click(drawer.headerLayout);
        // Opening login from the header happens asynchronously, so the test waits rather than
        // reading the next intent straight away.
        Backend.waitUntil(() -> LoginActivity.class.getName().equals(startedClass(nextStarted())));
    }

    @Test
    public void loggedOutEntriesAskForLogin() {
        DrawerFragment drawer = loggedOut();
        click(drawer.userInfoLayout);
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        click(drawer.messageLayout);
        // The test waits for a dialog other than the dismissed one, so the first login prompt
        // cannot satisfy the check.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loggedInShowsNameVipLevelAndCountsFromTheServer() {
        synchronized (server.state().lock) {
            JsonObject tester = server.state().find("users", "account", MainScreen.ACCOUNT);
            // old_level 7 is shown as "LV7".
            tester.add("plat_level_info", Json.obj("old_level", "7"));
            // Adds one follower to the player these tests log in as, taking the fan count from 5
            // to 6.
            Follows.follow(server.state(), server.state().find("users", "account", VERIFIED), "1");
        }
        logIn();
        DrawerFragment drawer = loggedIn();

        assertTrue(shown(drawer.loggedInLayout) && !shown(drawer.loginLayout));
        assertEquals("Tester", text(drawer.usernameText));
        assertTrue(shown(drawer.vipIcon));
        assertEquals("LV7", text(drawer.vipLevelText));
        assertTrue(shown(drawer.vipLevelText));
        // Tester follows 5 players and has 5 fans in the data, and now one more.
        assertEquals("5", text(drawer.followCountText));
        assertEquals("6", text(drawer.fansCountText));
    }

    @Test
    public void loggedInEntriesOpenTheirScreens() {
        logIn();
        DrawerFragment drawer = loggedIn();

        click(drawer.followLayout);
        Intent follow = nextStarted();
        assertEquals(FollowActivity.class.getName(), startedClass(follow));
        // The follow and fans entries open the same screen and differ only in the position extra,
        // which is 0 or 1.
        assertEquals(0, follow.getIntExtra("position", -1));
        click(drawer.fansLayout);
        assertEquals(1, nextStarted().getIntExtra("position", -1));

        click(drawer.payLayout);
        Intent pay = nextStarted();
        assertEquals(WebViewActivity.class.getName(), startedClass(pay));
        // The payment entry opens the web screen with the configured pay URL in the alias extra.
        assertEquals(BuildConfig.payUrl, pay.getStringExtra("alias"));

        click(drawer.userInfoLayout);
        Backend.waitUntil(() -> UserInfoActivity.class.getName().equals(startedClass(nextStarted())));
        click(drawer.messageLayout);
        Backend.waitUntil(() -> MessageCenterActivity.class.getName().equals(startedClass(nextStarted())));
        click(drawer.headerLayout);
        Backend.waitUntil(() -> SettingActivity.class.getName().equals(startedClass(nextStarted())));
        click(drawer.qqLayout);
        assertEquals("support.example", nextStarted().getData().getHost());
    }

    @Test
    public void creditEntryOpensTheCreditPageOnceScoringIsOpen() {
        // The score is not yet open. Clicking the credit entry then shows the grade dialog instead
        // of the credit page.
        credit("1", 0, 0, false, 0);
        logIn();
        DrawerFragment drawer = loggedIn();
        assertTrue(shown(drawer.creditHintDot));
        click(drawer.creditLayout);
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CreditGradeDialog);
        // Reads the notice as the third child of tv_affirm's parent, which depends on the dialog's
        // layout order.
        android.view.ViewGroup notice = (android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.tv_affirm).getParent();
        assertTrue(((android.widget.TextView) notice.getChildAt(2)).getText().toString().contains("评分尚未开通"));

        // Opens scoring and stores a device code. Posting event "1000" then makes the drawer
        // reload, and the test waits until creditScoreValueStatus turns true.
        credit("1", 0, 0, true, 0);
        SPUtils.getInstance().put("deviceCode", "dev-A");
        com.hwangjr.rxbus.RxBus.get().post("1000", this);
        Backend.waitUntil(() -> drawer.creditScoreValueStatus);
        click(drawer.creditLayout);
        Backend.waitUntil(() -> CreditActivity.class.getName().equals(startedClass(nextStarted())));
        // The first visit to the credit page records creditFirstHint as "1" and hides the hint
        // dot.
        assertEquals("1", SPUtils.getInstance().getString("creditFirstHint"));
        assertTrue(!shown(drawer.creditHintDot));
    }

    @Test
    public void verifyCardFollowsTheCreditStatus() {
        SPUtils.getInstance().put("deviceCode", "dev-A");
        logInVerified();
        // The credit record is read when the drawer loads, so editing it before loggedIn is
        // enough. Points 0 and describe 0 give STATE_UNASSESSED.
        credit("21", 0, 0, true, 0);
        DrawerFragment drawer = loggedIn();
        assertEquals(drawer.STATE_UNASSESSED, drawer.verifyState);
        assertEquals("完成账户评分，获取免费扫脸资格", text(drawer.titleText));
        click(drawer.verifyLayout);
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CreditFirstHintDialog);
        click(drawer.deviceLayout);
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CreditTokenDialog);

        // Points 1 with describe 1 give STATE_EVALUATING_FACE. A new drawer is needed to reread
        // the record.
        credit("21", 1, 1, true, 0);
        drawer = loggedIn();
        assertEquals(drawer.STATE_EVALUATING_FACE, drawer.verifyState);
        assertEquals("完成账户评分，免费升级受信账户", text(drawer.titleText));

        // Points 2 with describe 0 give STATE_FACE_VERIFIED.
        credit("21", 2, 0, true, 0);
        drawer = loggedIn();
        assertEquals(drawer.STATE_FACE_VERIFIED, drawer.verifyState);
        assertEquals("完成实名认证，免费升级受信账户", text(drawer.titleText));
    }

    @Test
    public void faceVerifiedPlayerIsCheckedAgainstTheBoundDevice() {
        logInVerified();
        // Points 2 with describe 1 give one of two states. With no device code the card shows
        // STATE_EXPIRED; with the bound code dev-A it shows STATE_UNVERIFIED_CODE.
        credit("21", 2, 1, true, 0);
        // No device code yet: expired.
        DrawerFragment expired = loggedIn();
        assertEquals(expired.STATE_EXPIRED, expired.verifyState);
        assertEquals("验证信息已过期，请重新扫脸", text(expired.titleText));

        // The bound device: verified, and the device code entry opens the token page.
        SPUtils.getInstance().put("deviceCode", "dev-A");
        DrawerFragment verified = loggedIn();
        // The device check can finish after verifyState was first set. The test therefore waits
        // for the final title before reading the state.
        Backend.waitUntil(() -> text(verified.titleText).equals(verified.getString(R.string.have_been_check_real_name)));
        assertEquals(verified.STATE_UNVERIFIED_CODE, verified.verifyState);
        click(verified.deviceLayout);
        Backend.waitUntil(() -> TokenActivity.class.getName().equals(startedClass(nextStarted())));

        // Another device: expired.
        SPUtils.getInstance().put("deviceCode", "dev-B");
        DrawerFragment other = loggedIn();
        // A different code, dev-B, is checked against the bound device and ends as STATE_EXPIRED.
        Backend.waitUntil(() -> other.verifyState == other.STATE_EXPIRED);
        assertEquals("验证信息已过期，请重新扫脸", text(other.titleText));
    }

    @Test
    public void faceVerifiedCardStartsTheFaceCheckOnceLocationIsAllowed() {
        // Location permission is granted up front, so confirming the face dialog goes straight to
        // FirstVerifyActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SPUtils.getInstance().put("deviceCode", "dev-A");
        logInVerified();
        credit("21", 2, 0, true, 0);
        DrawerFragment drawer = loggedIn();

        click(drawer.verifyLayout);
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof FaceAuthDialog);
        click(((FaceAuthDialog) ShadowDialog.getLatestDialog()).confirmButton);
        Backend.waitUntil(() -> FirstVerifyActivity.class.getName().equals(startedClass(nextStarted())));
    }

    @Test
    public void anAbnormalAccountWhoseVerificationExpiredIsSentToVerifyAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        logInVerified();
        credit("21", 2, 1, true, 0);
        synchronized (server.state().lock) {
            // With the account flagged abnormal and verification expired, the verify click goes to
            // SecondVerifyActivity instead.
            server.state().find("me_credit", "domain", "21").addProperty("abnormal_state_account", true);
        }
        // No device code on this phone: expired.
        DrawerFragment drawer = loggedIn();
        assertEquals(drawer.STATE_EXPIRED, drawer.verifyState);
        assertTrue(drawer.abnormalAccountState);

        click(drawer.verifyLayout);
        Backend.waitUntil(() -> SecondVerifyActivity.class.getName().equals(startedClass(nextStarted())));
    }

    @Test
    public void aPassedFaceVerificationTakesTheRealNameCardAway() {
        // The device is allowed and the next face check returns a pass, so filling in the first
        // verify form leads to a passed verification.
        FaceVerifyTests.allowDevice();
        FaceVerifyTests.faceResult(server, "pass");
        synchronized (server.state().lock) {
            JsonObject c = server.state().find("me_credit", "domain", "1");
            c.addProperty("points_status", 2);
            c.addProperty("credit5_value_status", true);
            c.addProperty("credit_score_value_status", true);
        }
        logIn();
        DrawerFragment drawer = loggedIn();
        assertEquals(drawer.STATE_FACE_VERIFIED, drawer.verifyState);

        click(drawer.verifyLayout);
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof FaceAuthDialog);
        click(((FaceAuthDialog) ShadowDialog.getLatestDialog()).confirmButton);
        Intent[] face = new Intent[1];
        // face keeps the intent that the wait consumed, so the verify screen can be built from
        // that same intent.
        Backend.waitUntil(() -> FirstVerifyActivity.class.getName().equals(startedClass(face[0] = nextStarted())));
        FirstVerifyActivity first = Robolectric.buildActivity(FirstVerifyActivity.class, face[0]).setup().get();
        first.nameInput.setText("张三");
        first.idNumberInput.setText(FaceVerifyTests.ADULT_ID);
        click(first.agreementCheck);
        click(first.nextButton);

        // The pass reloads the drawer (event 1000): verified on this device, no real-name card.
        Backend.waitUntil(() -> text(drawer.titleText).equals(drawer.getString(R.string.have_been_check_real_name)));
        assertEquals(drawer.STATE_UNVERIFIED_CODE, drawer.verifyState);
    }

    @Test
    public void aPlayerWhoseScoreFellShortIsToldToRaiseIt() {
        // Player 62 was evaluated and scored 35: he has a score, and it does not pass.
        logIn("13800000062", "test1234");
        DrawerFragment drawer = loggedIn();
        click(drawer.verifyLayout);
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CreditIntrgralDialog);
    }

    @Test
    public void withoutTheLadderScoringIsRefused() {
        // error_no 1 makes the verify entry and the credit entry both refuse with the same toast.
        credit("1", 0, 0, true, 1);
        logIn();
        DrawerFragment drawer = loggedIn();
        click(drawer.verifyLayout);
        Backend.waitUntil(() -> "您需要开通天梯后才可以进行账户评分".equals(toast()));
        // Clearing the toast ensures the second wait is met by a new toast, not by the earlier
        // one.
        ShadowToast.reset();
        click(drawer.creditLayout);
        Backend.waitUntil(() -> "您需要开通天梯后才可以进行账户评分".equals(toast()));
    }

    @Test
    public void aBannedAccountIsShownLoggedInButItsVerifyEntriesAreRefused() {
        synchronized (server.state().lock) {
            // A banned account still shows as logged in. The device entry answers with a different
            // message from the other two entries.
            server.state().find("users", "account", MainScreen.ACCOUNT).addProperty("banned", true);
        }
        logIn();
        DrawerFragment drawer = loggedIn();
        assertTrue(shown(drawer.loggedInLayout));

        click(drawer.verifyLayout);
        Backend.waitUntil(() -> "This account is banned".equals(toast()));
        ShadowToast.reset();
        click(drawer.deviceLayout);
        Backend.waitUntil(() -> drawer.getString(R.string.login_status_error).equals(toast()));
        ShadowToast.reset();
        click(drawer.creditLayout);
        Backend.waitUntil(() -> "This account is banned".equals(toast()));
    }

    @Test
    public void withoutNetworkTheDrawerShowsTheLoggedOutHeader() {
        logIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the drawer starts with the logged-out header even though a login
        // exists.
        shadowOf(cm).setActiveNetworkInfo(null);
        DrawerFragment drawer = loggedOut();
        assertTrue(shown(drawer.loginLayout) && !shown(drawer.loggedInLayout));
        // The verify rows need the server's switch: hidden.
        Backend.waitUntil(() -> !shown(drawer.deviceLayout));
    }

    @Test
    public void event1000ReloadsTheDrawerAfterALogin() {
        DrawerFragment drawer = loggedOut();
        logIn();
        // A login made after the drawer has loaded does not show until event "1000" makes the
        // drawer reload.
        com.hwangjr.rxbus.RxBus.get().post("1000", this);
        Backend.waitUntil(() -> "Tester".equals(text(drawer.usernameText)) && shown(drawer.loggedInLayout));
    }

    @Test
    public void closingThePaymentCentreLogsInAgainAndShowsTheNewVip() {
        logIn();
        DrawerFragment drawer = start().get().drawerFragment;
        Backend.waitUntil(() -> drawer.verifyState != -1 && "Tester".equals(text(drawer.usernameText)));
        click(drawer.payLayout);
        ActivityController<WebViewActivity> pay = Robolectric.buildActivity(WebViewActivity.class, nextStarted()).setup();

        // The purchase makes the player a VIP 6 on the server; closing the page logs in again.
        synchronized (server.state().lock) {
            server.state().find("users", "account", MainScreen.ACCOUNT).addProperty("vip_level", 6);
        }
        // Counts login calls before the page closes, so the wait can look for exactly one more.
        int logins = count("POST api/login/login");
        pay.pause().stop().destroy();
        Backend.waitUntil(() -> count("POST api/login/login") == logins + 1);
        // The check compares the resource id that the vip icon's drawable was created from.
        Backend.waitUntil(() -> shadowOf(drawer.vipIcon.getDrawable()).getCreatedFromResId() == R.drawable.ic_icon_vip_3);
    }

    /**
     * Counts recorded calls whose route matches exactly, scanning every call the stub has
     * received. Returns 0 when there are none.
     */
    private int count(String route) {
        int n = 0;
        for (stub.server.Req call : server.calls()) {
            if (route.equals(call.route)) {
                n++;
            }
        }
        return n;
    }
}
