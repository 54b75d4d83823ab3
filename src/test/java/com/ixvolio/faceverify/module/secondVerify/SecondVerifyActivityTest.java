/*
 * Robolectric tests of the second verification page, which has two panels: a face check for a
 * verified player and a photo entry for a player the server asks for photos. photosRequested puts
 * such a request for uid "1" into the server state and logs in. The photo tests then fill both
 * boxes through pick and check the uploaded pictures and the updated verification. The face tests
 * log in the verified account and check what a pass or a failure leaves behind: the secret on the
 * device and the device binding on the server.
 */
package com.ixvolio.faceverify.module.secondVerify;

import static com.ixvolio.faceverify.FaceVerifyTests.ADULT_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.view.dialog.UploadPhotoDialog;
import com.ixvolio.faceverify.FaceVerifyTests;
import com.ixvolio.faceverify.module.photoResult.ReviewActivity;
import com.ixvolio.faceverify.utils.SecretKeyUtils;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class SecondVerifyActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        FaceVerifyTests.allowDevice();
    }

    private static SecondVerifyActivity open() {
        return Robolectric.buildActivity(SecondVerifyActivity.class).setup().get();
    }

    /** The back end asks player 1 for photos of the identity already entered (a photo review). */
    private void photosRequested() {
        // audit_status "2" with describe_mode "2" is the state that makes the page open on the
        // photo panel in the tests below.
        synchronized (server.state().lock) {
            server.state().add("verifications", Json.obj("uid", "1", "realname", "张三", "id_number", ADULT_ID,
                    "describe_mode", "2", "describe_status", 0, "audit_status", "2"));
        }
        LoginTests.logIn("13800000001", "test1234");
    }

    /** Taps a photo box and picks the file in the Album screen it opens. */
    private void pick(View box, String name) throws Exception {
        LoginTests.click(box);
        Backend.waitUntil(() -> LoginTests.opens(LoginTests.nextStarted(), AlbumActivity.class));
        FaceVerifyTests.pick(FaceVerifyTests.picture(folder.getRoot(), name));
    }

    @Test
    public void requestedPhotosAreUploadedAndSubmittedForReview() throws Exception {
        photosRequested();
        SecondVerifyActivity second = open();
        // The panel is chosen only after loading, so the test waits for the photo panel before
        // reading anything else.
        Backend.waitUntil(() -> second.secondPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, second.firstPanel.getVisibility());
        // The upload dialog is shown together with the photo panel.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UploadPhotoDialog);
        assertEquals("张三", second.nameText.getText().toString());

        pick(second.firstContainer, "portrait.png");
        pick(second.secondContainer, "handheld.png");
        // A filled box shows its close icon, which confirms the picture was taken.
        assertEquals(View.VISIBLE, second.firstCloseIcon.getVisibility());
        LoginTests.click(second.agreementPhotoIcon);
        LoginTests.click(second.nextPhotoButton);

        Backend.waitUntil(() -> LoginTests.opens(LoginTests.nextStarted(), ReviewActivity.class));
        assertTrue(second.isFinishing());
        List<JsonObject> photos;
        synchronized (server.state().lock) {
            // Only pictures of kind "verify" count. The assertions below pair the first with
            // check_photo and the second with handheld_url, which follows the order in which the
            // boxes were filled.
            photos = server.state().filter("pictures", p -> Json.same(p, "kind", "verify"));
        }
        assertEquals(2, photos.size());
        JsonObject request = FaceVerifyTests.verification(server, "1");
        assertEquals("0", Json.str(request, "audit_status"));
        assertEquals(Json.str(photos.get(0), "url"), Json.str(request, "check_photo"));
        assertEquals(Json.str(photos.get(1), "url"), Json.str(request, "handheld_url"));
        assertEquals(ADULT_ID, Json.str(request, "id_number"));
    }

    @Test
    public void missingPhotosOrAgreementAreRefused() throws Exception {
        photosRequested();
        // The upload counter taken before the taps shows that no picture is sent while a check is
        // failing.
        long uploads = LoginTests.calls(server, "POST api/picture/verify/upload");
        SecondVerifyActivity second = open();
        Backend.waitUntil(() -> second.secondPanel.getVisibility() == View.VISIBLE);

        // Refusals come in order: the portrait, then the handheld photo, then the agreement.
        LoginTests.click(second.nextPhotoButton);
        assertEquals("请上传免冠近照", LoginTests.toast());
        pick(second.firstContainer, "portrait.png");
        LoginTests.click(second.nextPhotoButton);
        assertEquals("请上传手持证件照片", LoginTests.toast());
        pick(second.secondContainer, "handheld.png");
        LoginTests.click(second.nextPhotoButton);
        assertEquals("请阅读操作须知", LoginTests.toast());

        assertEquals(uploads, LoginTests.calls(server, "POST api/picture/verify/upload"));
    }

    @Test
    public void aPassedFaceCheckBindsThisDeviceAndStoresTheSecret() {
        FaceVerifyTests.faceResult(server, "pass");
        synchronized (server.state().lock) {
            // Uid 21 starts out bound to a different device; after a pass, the binding must carry
            // this device's code instead.
            server.state().add("device_bindings", Json.obj("uid", "21", "device_code", "ANOTHER-PHONE"));
        }
        LoginTests.logIn(FaceVerifyTests.VERIFIED_ACCOUNT, FaceVerifyTests.VERIFIED_PASSWORD);
        SecondVerifyActivity second = open();
        // The verified name loads asynchronously; once it shows, the face panel can be checked.
        Backend.waitUntil(() -> "王小明".equals(second.nameText.getText().toString()));
        assertEquals(View.VISIBLE, second.firstPanel.getVisibility());

        LoginTests.click(second.agreementIcon);
        LoginTests.click(second.nextButton);

        Backend.waitUntil(second::isFinishing);
        assertEquals(FaceVerifyTests.SECRET, SecretKeyUtils.getSecret());
        synchronized (server.state().lock) {
            // deviceCode in SPUtils is the code this device reports, so the server's binding is
            // compared against it.
            assertEquals(SPUtils.getInstance().getString("deviceCode"),
                    Json.str(server.state().find("device_bindings", "uid", "21"), "device_code"));
        }
    }

    @Test
    public void aFaceCheckThatCannotRunShowsThePhotoEntry() {
        // No face result is set here, so the check does not pass and the page offers the photo
        // entry instead.
        LoginTests.logIn(FaceVerifyTests.VERIFIED_ACCOUNT, FaceVerifyTests.VERIFIED_PASSWORD);
        SecondVerifyActivity second = open();
        Backend.waitUntil(() -> "王小明".equals(second.nameText.getText().toString()));

        LoginTests.click(second.agreementIcon);
        LoginTests.click(second.nextButton);

        Backend.waitUntil(() -> "人脸核验未完成，请重新认证或上传照片".equals(LoginTests.toast()));
        assertEquals(View.VISIBLE, second.failText.getVisibility());
        // No secret may be stored after a failed check; null and empty both count as none.
        assertTrue(SecretKeyUtils.getSecret() == null || SecretKeyUtils.getSecret().isEmpty());
    }
}
