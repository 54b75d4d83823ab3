/*
 * Tests the stored accounts screen. Two logins are stored, with 13800000001 (domain 1) last, so it
 * is current and first in the list. Tapping a row logs in again with that account's stored
 * password and finishes the screen on success. Edit mode's delete icons open a confirm dialog:
 * deleting another account keeps the session, while deleting the current one clears the session
 * and opens login.
 */
package com.ixvolio.login.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore;
import com.ixvolio.login.LoginTests;
import com.ixvolio.login.adapter.AccountAdapter;
import com.ixvolio.login.module.login.LoginActivity;
import com.ixvolio.login.view.dialog.DeleteAccountDialog;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class AccountActivityTest {

    private StubServer server;
    private AccountActivity activity;

    @Before
    public void setUp() {
        server = Backend.server();
        // The order matters: the later login becomes current and heads the list, so row 0 is
        // domain 1 and row 1 is domain 11.
        LoginTests.logIn("13800000011", "second11");
        LoginTests.logIn("13800000001", "test1234");
        activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    private AccountAdapter.ViewHolder row(int position) {
        // RecyclerView creates no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition would return null.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        return (AccountAdapter.ViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private DeleteAccountDialog askToDelete(int position) {
        // The edit toggle shows the rows' delete icons. LoginTests.click first waits out the click
        // debounce.
        LoginTests.click(activity.editView);
        row(position).deleteIcon.performClick();
        return (DeleteAccountDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheStoredAccountsNewestFirst() {
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Tester", row(0).nameText.getText().toString());
        assertEquals("13800000001", row(0).accountText.getText().toString());
        // The header image marks the current account, so only row 0 shows it.
        assertEquals(View.VISIBLE, row(0).headerImage.getVisibility());
        assertEquals("Second", row(1).nameText.getText().toString());
        assertEquals(View.GONE, row(1).headerImage.getVisibility());
    }

    @Test
    public void tappingAnotherAccountSwitchesToIt() {
        row(1).itemView.performClick();
        // A successful switch finishes the screen, so finishing is the sign the login answer was
        // handled.
        Backend.waitUntil(activity::isFinishing);
        assertEquals("11", SPUtils.getInstance().getString("currentDomain"));
        assertEquals("seed-token-11", SPUtils.getInstance().getString("userToken"));
        assertEquals("切换成功", LoginTests.toast());
        assertFalse(activity.adapter.loadingDialog.isShowing());
    }

    @Test
    public void switchingWithAPasswordChangedElsewhereIsRefused() {
        synchronized (server.state().lock) {
            // The password is changed on the server only, so the one stored for domain 11 no
            // longer matches and domain 1 stays current.
            server.state().find("users", "account", "13800000011").addProperty("password", "changed11");
        }
        row(1).itemView.performClick();
        Backend.waitUntil(() -> "Wrong account or password".equals(LoginTests.toast()));
        assertEquals("1", SPUtils.getInstance().getString("currentDomain"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void switchingWhileTheServerIsDownShowsTheErrorAndStays() {
        server.failStatus("POST api/login/login", 503);
        row(1).itemView.performClick();
        Backend.waitUntil(() -> !activity.adapter.loadingDialog.isShowing());
        assertEquals(activity.getString(com.ixvolio.commonlibrary.R.string.library_result_msg_error), LoginTests.toast());
        assertEquals("1", SPUtils.getInstance().getString("currentDomain"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deletingAnotherAccountAfterConfirmingKeepsTheSession() {
        DeleteAccountDialog dialog = askToDelete(1);
        assertEquals("(Second)", dialog.nameView.getText().toString());
        dialog.affirmView.performClick();

        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(1, DaoUtilsStore.getInstance().getDomainBeanDaoUtils().queryAll().size());
        assertEquals("1", SPUtils.getInstance().getString("currentDomain"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deletingTwoRowsInTurnRemovesTheAccountsShownThere() {
        // A third login makes nomobile (domain 12) current, giving rows 12, 1 and 11. Deleting row
        // 1 removes domain 1, which moves Second (domain 11) up to row 1.
        LoginTests.logIn("nomobile", "nomobile12");
        activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        askToDelete(1).affirmView.performClick();

        // Edit mode is still on after the first deletion, so the icon is clicked without toggling
        // again.
        row(1).deleteIcon.performClick();
        DeleteAccountDialog dialog = (DeleteAccountDialog) ShadowDialog.getLatestDialog();
        assertEquals("(Second)", dialog.nameView.getText().toString());
        dialog.affirmView.performClick();

        assertEquals(1, activity.adapter.getItemCount());
        // Two of three rows are deleted, leaving only domain 12, the current account, so the
        // screen stays open.
        assertEquals("12", DaoUtilsStore.getInstance().getDomainBeanDaoUtils().queryAll().get(0).getDomain());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancellingTheDialogDeletesNothing() {
        askToDelete(1).cancelView.performClick();
        assertEquals(2, activity.adapter.getItemCount());
    }

    @Test
    public void deletingTheCurrentAccountLogsOutAndOpensLogin() {
        // Row 0 is the current account. Deleting it clears the domain and token, opens login and
        // finishes this screen.
        askToDelete(0).affirmView.performClick();
        assertEquals("", SPUtils.getInstance().getString("currentDomain"));
        assertEquals("", SPUtils.getInstance().getString("userToken"));
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), LoginActivity.class));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addAccountOpensLogin() {
        LoginTests.click(activity.addAccountLayout);
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), LoginActivity.class));
        assertFalse(activity.isFinishing());
    }
}
