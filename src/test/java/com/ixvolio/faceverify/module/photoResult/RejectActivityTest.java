/*
 * One test walks through a rejected photo review. A verification in photo mode is placed in the
 * server state and a reviewer rejects it with a reason, so opening SecondVerifyActivity must lead
 * to RejectActivity. The reject page shows that reason, and its next button opens BgPhotoActivity
 * with the stored name and ID number and then finishes itself.
 */
package com.ixvolio.faceverify.module.photoResult;

import static com.ixvolio.faceverify.FaceVerifyTests.ADULT_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvolio.faceverify.FaceVerifyTests;
import com.ixvolio.faceverify.module.bgPhoto.BgPhotoActivity;
import com.ixvolio.faceverify.module.secondVerify.SecondVerifyActivity;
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
public class RejectActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        FaceVerifyTests.allowDevice();
        LoginTests.logIn("13800000001", "test1234");
    }

    @Test
    public void aRejectedPhotoReviewShowsTheReviewersReasonAndLeadsToNewPhotos() {
        // Every change to the server state in these tests is made while holding its lock.
        synchronized (server.state().lock) {
            server.state().add("verifications", Json.obj("uid", "1", "realname", "张三", "id_number", ADULT_ID,
                    "describe_mode", "2", "describe_status", 2, "audit_status", "0"));
        }
        FaceVerifyTests.review(server, "1", "reject", "手持证件照片不清晰");

        Robolectric.buildActivity(SecondVerifyActivity.class).setup();
        // The array carries the started intent out of the lambda, so the reject page is built from
        // exactly that intent and its extras.
        Intent[] started = new Intent[1];
        Backend.waitUntil(() -> LoginTests.opens(started[0] = LoginTests.nextStarted(), RejectActivity.class));
        RejectActivity reject = Robolectric.buildActivity(RejectActivity.class, started[0]).setup().get();
        assertEquals("手持证件照片不清晰", reject.descText.getText().toString());

        LoginTests.click(reject.nextButton);

        Intent photos = LoginTests.nextStarted();
        assertTrue(LoginTests.opens(photos, BgPhotoActivity.class));
        assertEquals("张三", photos.getStringExtra("name"));
        assertEquals(ADULT_ID, photos.getStringExtra("IdCard"));
        assertTrue(reject.isFinishing());
    }
}
