/*
 * Checks that the main screen's drawer offers face verification through FaceAuthDialog once the
 * player's credit record allows it, and that confirming the dialog starts FirstVerifyActivity.
 * setUp prepares the device, the push service and the server record before logging in. It then
 * builds Main2Activity with its drawer requested open and waits until the drawer reaches
 * STATE_FACE_VERIFIED. Only after that does the test tap the verify entry.
 */
package com.ixvolio.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixvolio.faceverify.FaceVerifyTests;
import com.ixvolio.faceverify.module.firstVerify.FirstVerifyActivity;
import com.ixvolio.login.LoginTests;
import com.ixvolio.match.Live;
import com.ixvolio.module.main.Main2Activity;
import com.ixvolio.module.main.tab.DrawerFragment;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class FaceAuthDialogTest {

    private DrawerFragment drawer;

    @Before
    public void setUp() {
        StubServer server = Backend.server();
        FaceVerifyTests.allowDevice();
        // The main screen binds the push (MQTT) service.
        Live.allow();
        // Player 1 has passed the account evaluation and may now verify their real name.
        synchronized (server.state().lock) {
            // The record is edited in place under the state lock and before login, so the drawer's
            // first load already reads these values.
            JsonObject credit = server.state().find("me_credit", "domain", "1");
            credit.addProperty("points_status", 2);
            credit.addProperty("credit5", 80);
            credit.addProperty("credit5_value_status", true);
            credit.addProperty("credit_score_value_status", true);
        }
        LoginTests.logIn("13800000001", "test1234");
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class,
                new Intent().putExtra("openDrawer", true)).setup().get();
        // The drawer fragment is read straight from the activity so that its state and views can
        // be inspected.
        drawer = main.drawerFragment;
        // The drawer's state comes from the server asynchronously; tapping before it settles could
        // open a different flow.
        Backend.waitUntil(() -> drawer.verifyState == drawer.STATE_FACE_VERIFIED);
    }

    @After
    public void tearDown() throws Exception {
        // Undoes Live.allow so the next test starts without the push service.
        Live.close();
    }

    @Test
    public void theDrawersVerifyEntryShowsThePlayerAndConfirmStartsTheVerification() {
        LoginTests.click(drawer.verifyLayout);
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof FaceAuthDialog);
        FaceAuthDialog dialog = (FaceAuthDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Tester", dialog.nameView.getText().toString());

        dialog.confirmButton.performClick();

        // Confirming dismisses the dialog at once, while the next activity start is polled because
        // it follows later.
        assertFalse(dialog.isShowing());
        Backend.waitUntil(() -> LoginTests.opens(LoginTests.nextStarted(), FirstVerifyActivity.class));
    }
}
