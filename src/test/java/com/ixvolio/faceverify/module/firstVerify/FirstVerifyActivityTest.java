/*
 * Robolectric tests of the first identity form, which sends a name and ID number to the face check
 * and routes the player by the outcome. A pass stores the secret and closes the form, a failed
 * face check goes to manual review, and a minor is rejected. Each test opens the form through
 * open, fills it with submit and reads the verification the server stored for uid "1". Opening the
 * form again afterwards shows where a pending or rejected request leads.
 */
package com.ixvolio.faceverify.module.firstVerify;

import static com.ixvolio.faceverify.FaceVerifyTests.ADULT_ID;
import static com.ixvolio.faceverify.FaceVerifyTests.MINOR_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixvolio.faceverify.FaceVerifyTests;
import com.ixvolio.faceverify.module.photoResult.RejectActivity;
import com.ixvolio.faceverify.module.photoResult.ReviewActivity;
import com.ixvolio.faceverify.utils.SecretKeyUtils;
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
public class FirstVerifyActivityTest {

    /**
     * Expected both as the toast and as the reject page's text, so the page must show the server's
     * reason unchanged.
     */
    private static final String MINOR_REASON = "根据国家防沉迷规定，未满18周岁的用户暂不能完成实名认证";

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        FaceVerifyTests.allowDevice();
        LoginTests.logIn("13800000001", "test1234");
    }

    private static FirstVerifyActivity open() {
        FirstVerifyActivity first = Robolectric.buildActivity(FirstVerifyActivity.class).setup().get();
        // The form is not usable until presenterService is set, so open waits for it before
        // returning.
        Backend.waitUntil(() -> first.presenterService != null);
        return first;
    }

    /**
     * Taps the agreement only when agree is true. The test that makes a later attempt without
     * touching the agreement taps nextButton directly.
     */
    private static void submit(FirstVerifyActivity first, String name, String id, boolean agree) {
        first.nameInput.setText(name);
        first.idNumberInput.setText(id);
        if (agree) {
            LoginTests.click(first.agreementCheck);
        }
        LoginTests.click(first.nextButton);
    }

    private Intent nextStarted(Class<?> activity) {
        // A lambda cannot assign a local, so the one-slot array carries the matching intent out of
        // the wait.
        Intent[] found = new Intent[1];
        Backend.waitUntil(() -> LoginTests.opens(found[0] = LoginTests.nextStarted(), activity));
        return found[0];
    }

    @Test
    public void anAdultWhoseFaceCannotBeCheckedGoesToReview() {
        FirstVerifyActivity first = open();
        submit(first, "张三", ADULT_ID, true);

        // No faceResult is set here, so the face check does not pass, and an adult's request is
        // kept with audit_status "0" for review.
        Backend.waitUntil(() -> "人脸核验未完成，您的认证信息已转人工审核".equals(LoginTests.toast()));
        assertEquals(View.VISIBLE, first.failView.getVisibility());
        JsonObject request = FaceVerifyTests.verification(server, "1");
        assertEquals("0", Json.str(request, "audit_status"));
        assertEquals("张三", Json.str(request, "realname"));
        assertEquals(ADULT_ID, Json.str(request, "id_number"));

        // Coming back to the form while the request is in review shows the review page.
        FirstVerifyActivity again = open();
        nextStarted(ReviewActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void aMinorIsRejectedAndTheRejectPageShowsTheServersReason() {
        FirstVerifyActivity first = open();
        first.idNumberInput.setText(MINOR_ID);
        // The hint appears as soon as a minor's ID is typed, before any submit.
        assertEquals(View.VISIBLE, first.idHintView.getVisibility());
        submit(first, "李四", MINOR_ID, true);

        Backend.waitUntil(() -> MINOR_REASON.equals(LoginTests.toast()));
        // audit_status "-1" marks the rejection, against "0" for review and "1" for a pass in the
        // other tests.
        assertEquals("-1", Json.str(FaceVerifyTests.verification(server, "1"), "audit_status"));

        open();
        Intent reject = nextStarted(RejectActivity.class);
        RejectActivity page = Robolectric.buildActivity(RejectActivity.class, reject).setup().get();
        assertEquals(MINOR_REASON, page.descText.getText().toString());
    }

    @Test
    public void aPassedVerificationStoresTheSecretAndCloses() {
        FaceVerifyTests.faceResult(server, "pass");
        // Bus1000 counts posts on tag 1000 from here until close; exactly one is expected for the
        // pass.
        LoginTests.Bus1000 bus = new LoginTests.Bus1000();
        FirstVerifyActivity first = open();
        submit(first, "张三", ADULT_ID, true);

        Backend.waitUntil(first::isFinishing);
        bus.close();
        assertEquals(1, bus.posts);
        JsonObject request = FaceVerifyTests.verification(server, "1");
        assertEquals("1", Json.str(request, "audit_status"));
        // The secret kept on the device must be the one the server recorded with the request.
        assertEquals(Json.str(request, "secret"), SecretKeyUtils.getSecret());
    }

    @Test
    public void emptyFieldsAndNoAgreementAreRefusedBeforeAnyRequest() {
        // Counting token calls before and after proves that each refusal happens on the device,
        // before any request is made.
        long tokenCalls = LoginTests.calls(server, "POST api/faceverify/first/token");
        FirstVerifyActivity first = open();
        submit(first, "张三", ADULT_ID, false);
        assertEquals("请阅读并同意《操作须知》与《授权声明》", LoginTests.toast());

        // A name made only of spaces counts as empty.
        submit(first, "  ", ADULT_ID, true);
        assertEquals("请输入姓名", LoginTests.toast());

        first.nameInput.setText("张三");
        first.idNumberInput.setText("");
        LoginTests.click(first.nextButton);
        assertEquals("请输入姓名身份证号", LoginTests.toast());

        assertEquals(tokenCalls, LoginTests.calls(server, "POST api/faceverify/first/token"));
        assertFalse(first.isFinishing());
    }
}
