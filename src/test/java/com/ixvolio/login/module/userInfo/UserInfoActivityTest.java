/*
 * Tests the user-info screen: the user and membership it shows, closing without a session, logout,
 * its links, and the avatar flow. setUp grants camera and storage permissions so that both photo
 * choices go on to start their intents. choosePhoto opens the bottom dialog from the avatar row,
 * taps the camera or album choice and returns the intent started for a result. The avatar tests
 * feed results back with receiveResult, run the crop intent in ClipImageActivity and pass its
 * result back. The screen then uploads the image, and the server's new avatar_url must reach the
 * local user row.
 */
package com.ixvolio.login.module.userInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore;
import com.ixvolio.commonlibrary.view.clipImageView.ClipImageActivity;
import com.ixvolio.login.LoginTests;
import com.ixvolio.login.module.bindMobile.BindMobileActivity;
import com.ixvolio.login.module.changeName.ChangeNameActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class UserInfoActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Does not wait; each test waits for whatever its assertions need.
     */
    private UserInfoActivity start() {
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    /** Taps the avatar row and one of the photo dialog's choices (camera or album). */
    private Intent choosePhoto(UserInfoActivity activity, int choice) {
        LoginTests.click(activity.headerLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The choice is found by view id in the latest dialog shown, which the avatar-row tap must
        // have opened.
        dialog.findViewById(choice).performClick();
        // Runs work the choice posted to the main thread before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void showsTheStoredUserAndThePlusMembership() {
        LoginTests.logIn("13800000001", "test1234");
        UserInfoActivity activity = start();
        // The membership row becomes visible only after the membership reply, so the test waits
        // for that.
        Backend.waitUntil(() -> activity.plusLayout.getVisibility() == View.VISIBLE);
        assertEquals("Tester", activity.nameText.getText().toString());
        assertEquals("13800000001", activity.mobileText.getText().toString());
        assertEquals("13800000001", activity.accountText.getText().toString());
        assertEquals("https://pay.example.com/plus", activity.payUrl);
        // Expects a yyyy-MM-dd date followed by a fixed suffix.
        assertTrue(activity.timeText.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d到期"));
    }

    @Test
    public void userWithoutMobileShowsEmailAndNoPlus() {
        // This seed account has no mobile, so the account row shows its email.
        LoginTests.logIn("nomobile", "nomobile12");
        // The membership row stays hidden for this user, so the test cannot wait for it to appear.
        // It waits for the membership request instead, then drains the looper so the reply has
        // been handled.
        long before = LoginTests.calls(server, "GET api/login/plus");
        UserInfoActivity activity = start();
        Backend.waitUntil(() -> LoginTests.calls(server, "GET api/login/plus") > before);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("nomobile@example.com", activity.accountText.getText().toString());
        assertEquals(View.GONE, activity.plusLayout.getVisibility());
    }

    @Test
    public void closesWhenNotLoggedIn() {
        UserInfoActivity activity = start();
        Backend.waitUntil(activity::isFinishing);
    }

    @Test
    public void logoutClearsTheSession() {
        LoginTests.logIn("13800000001", "test1234");
        UserInfoActivity activity = start();
        LoginTests.click(activity.loginOutText);
        // Logout happens within the click, so the test asserts with no wait.
        assertTrue(activity.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("currentDomain"));
        assertEquals("", SPUtils.getInstance().getString("userToken"));
    }

    @Test
    public void renameAndMobileRowsOpenTheirScreens() {
        LoginTests.logIn("13800000001", "test1234");
        UserInfoActivity activity = start();
        LoginTests.click(activity.changeNameLayout);
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), ChangeNameActivity.class));
        LoginTests.click(activity.bindMobileLayout);
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), BindMobileActivity.class));
    }

    @Test
    public void cameraPhotoGoesThroughTheFileProviderToTheCropper() {
        LoginTests.logIn("13800000001", "test1234");
        UserInfoActivity activity = start();
        // The first dialog choice is the camera; the intent must be an image capture.
        Intent capture = choosePhoto(activity, R.id.tv_first_bottomdialog);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output URI must come from the login module's file provider.
        assertEquals("com.ixvolio.login.fileprovider", output.getAuthority());

        // The camera writes to the URI it was given, so the result carries no data and the screen
        // relies on its own imageFile.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(LoginTests.opens(crop, ClipImageActivity.class));
        // The cropper receives the capture file as a file URI.
        assertEquals(Uri.fromFile(activity.imageFile), crop.getData());

        // A screen recreated while the camera is open still hands that photo to the cropper.
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        // A second screen is built through its controller so it can be recreated while the camera
        // is open.
        choosePhoto(controller.get(), R.id.tv_first_bottomdialog);
        // The photo path is taken before recreation, to compare with what the new instance hands
        // on.
        Uri photo = Uri.fromFile(controller.get().imageFile);
        UserInfoActivity recreated = controller.recreate().get();
        // Passes request code 100 as the camera's; the new instance must still start the cropper
        // with the earlier file.
        recreated.onActivityResult(100, Activity.RESULT_OK, null);
        assertEquals(photo, shadowOf(recreated).getNextStartedActivityForResult().intent.getData());
    }

    @Test
    public void albumPhotoIsCroppedUploadedAndTheUserReloaded() throws IOException {
        LoginTests.logIn("13800000001", "test1234");
        UserInfoActivity activity = start();
        Intent pick = choosePhoto(activity, R.id.tv_second_bottomdialog);
        // A made-up content URI for the album pick, which must reach the cropper unchanged.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(LoginTests.opens(crop, ClipImageActivity.class));
        assertEquals(picked, crop.getData());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 400 by 300 PNG is served for the picked URI so the cropper has an image to
        // decode.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        // The cropper saves through the content resolver's own file stream, then hands its file back.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().visible().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clip.btnOk.performClick();
        // The cropper must succeed; its result intent is then passed back as the crop result.
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(clip).getResultIntent());

        // The upload-success toast arrives asynchronously.
        Backend.waitUntil(() -> "头像上传成功".equals(LoginTests.toast()));
        String avatar = Json.str(LoginTests.serverUser(server, "domain", "1"), "avatar_url");
        // The server stores the uploaded avatar under its files/ path.
        assertTrue(avatar.startsWith(server.baseUrl() + "files/"));
        // The screen reloads the user after uploading, so the local row gets the new URL a little
        // later; the test waits for it.
        Backend.waitUntil(() -> avatar.equals(DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain("1").getAvatar_url()));
        assertFalse(activity.isFinishing());
    }
}
