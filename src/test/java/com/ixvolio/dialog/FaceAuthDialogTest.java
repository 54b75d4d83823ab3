package com.ixvolio.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.LoginTests;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The dialog as the drawer's verify entry shows it (DrawerFragment: the current user from the login
 * service). The drawer itself needs the me part's /me/service, which is not in the build yet.
 */
@RunWith(AppTestRunner.class)
public class FaceAuthDialogTest {

    private FaceAuthDialog dialog;

    @Before
    public void setUp() {
        Backend.server();
        LoginTests.logIn("13800000001", "test1234");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<ResultBean<UserBean>> user = new AtomicReference<>();
        ((PresenterService) Router.navigation("/presenter/service")).getCurrentUserBean(user::set);
        Backend.waitUntil(() -> user.get() != null);
        dialog = new FaceAuthDialog(host, user.get().getData());
    }

    @Test
    public void showsThePlayerAndConfirmRunsTheFlowOnce() {
        int[] confirmed = {0};
        dialog.setClickListener(v -> confirmed[0]++);
        dialog.show();
        assertEquals("Tester", dialog.nameView.getText().toString());

        dialog.confirmButton.performClick();

        assertEquals(1, confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeDismissesWithoutTheFlow() {
        int[] confirmed = {0};
        dialog.setClickListener(v -> confirmed[0]++);
        dialog.show();
        assertTrue(dialog.isShowing());

        dialog.closeView.performClick();

        assertEquals(0, confirmed[0]);
        assertFalse(dialog.isShowing());
    }
}
