/*
 * Robolectric tests of the photo verification form, run against StubServer after the device is
 * allowed and player 1 is logged in. Each test builds BgPhotoActivity through open and drives its
 * views with LoginTests.click. The photo boxes go through pick, which waits for the album screen
 * and then chooses a file made in the temporary folder. Results are read back from the
 * verification the server stored for uid "1".
 */
package com.ixvolio.faceverify.module.bgPhoto;

import static com.ixvolio.faceverify.FaceVerifyTests.ADULT_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixvolio.faceverify.FaceVerifyTests;
import com.ixvolio.faceverify.module.photoResult.ReviewActivity;
import com.ixvolio.login.LoginTests;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class BgPhotoActivityTest {

    /**
     * Holds the picture files that pick creates; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        FaceVerifyTests.allowDevice();
        LoginTests.logIn("13800000001", "test1234");
    }

    private static BgPhotoActivity open(Intent intent) {
        return Robolectric.buildActivity(BgPhotoActivity.class, intent).setup().get();
    }

    /**
     * The album screen must be started before FaceVerifyTests.pick can hand it a file, so the wait
     * sits between the tap and the choice.
     */
    private void pick(View box, String name) throws Exception {
        LoginTests.click(box);
        Backend.waitUntil(() -> LoginTests.opens(LoginTests.nextStarted(), AlbumActivity.class));
        FaceVerifyTests.pick(FaceVerifyTests.picture(folder.getRoot(), name));
    }

    @Test
    public void theRejectedIdentityIsKeptAndNewPhotosGoToReview() throws Exception {
        // These are the extras RejectActivity passes on; with them the name field is locked and
        // the ID field comes filled.
        Intent fromReject = new Intent().putExtra("name", "张三").putExtra("IdCard", ADULT_ID);
        BgPhotoActivity photo = open(fromReject);
        assertFalse(photo.nameEdit.isEnabled());
        assertEquals(ADULT_ID, photo.idEdit.getText().toString());

        pick(photo.firstContainer, "portrait.png");
        pick(photo.secondContainer, "handheld.png");
        LoginTests.click(photo.agreementIcon);
        LoginTests.click(photo.nextText);

        Backend.waitUntil(() -> LoginTests.opens(LoginTests.nextStarted(), ReviewActivity.class));
        assertTrue(photo.isFinishing());
        JsonObject request = FaceVerifyTests.verification(server, "1");
        assertEquals("0", Json.str(request, "audit_status"));
        assertEquals("2", Json.str(request, "describe_mode"));
        assertEquals("张三", Json.str(request, "realname"));
        // Only the suffix is checked, because the stored URL carries something before the dash in
        // front of the original file name.
        assertTrue(Json.str(request, "check_photo").endsWith("-portrait.png"));
        assertTrue(Json.str(request, "handheld_url").endsWith("-handheld.png"));
    }

    @Test
    public void anEmptyNameOrIdNumberIsRefused() {
        BgPhotoActivity photo = open(new Intent());
        assertTrue(photo.nameEdit.isEnabled());

        // The checks run in a fixed order (name, then ID number, then the portrait), so each field
        // filled in moves the refusal on to the next one.
        LoginTests.click(photo.nextText);
        assertEquals("请输入姓名", LoginTests.toast());
        photo.nameEdit.setText("张三");
        LoginTests.click(photo.nextText);
        assertEquals("请输入身份证号码", LoginTests.toast());
        photo.idEdit.setText(ADULT_ID);
        LoginTests.click(photo.nextText);
        assertEquals("请上传免冠近照", LoginTests.toast());
    }

    @Test
    public void theExamplesOpen() {
        BgPhotoActivity photo = open(new Intent());
        LoginTests.click(photo.examplesText);
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), ExamplesActivity.class));
    }
}
