/*
 * Checks the rename-card screen in Robolectric against the stub back end. Each test logs a seed
 * account in, starts the activity and waits for the card count to load. It then types a name and
 * taps confirm. Outcomes are read from three places: the stub server's state (under its lock), the
 * local user row in the DAO store, and the user JSON cached in SPUtils. Refusals are proven by a
 * count of rename POSTs that is the same before and after the tap.
 */
package com.ixvolio.login.module.changeName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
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
public class ChangeNameActivityTest {

    /**
     * Fresh stub back end for each test; its state is read only while holding state().lock.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /**
     * The login comes first so the activity starts with a session. The wait ends only once
     * tv_card_num shows the card-count prefix, so assertions never see the text before it is
     * filled.
     */
    private ChangeNameActivity start(String account, String password) {
        LoginTests.logIn(account, password);
        ChangeNameActivity activity = Robolectric.buildActivity(ChangeNameActivity.class).setup().get();
        Backend.waitUntil(() -> activity.tv_card_num.getText().toString().startsWith("您拥有的改名卡"));
        return activity;
    }

    /**
     * Does not wait. Callers either wait for the outcome (finishing or a toast) or, for refusals
     * made on the device, assert at once.
     */
    private void rename(ChangeNameActivity activity, String name) {
        activity.et_name.setText(name);
        LoginTests.click(activity.tv_affirm);
    }

    @Test
    public void renameWithACardSpendsItAndTheNewNameIsStored() {
        // This seed account holds one unused card, as the count text below confirms.
        ChangeNameActivity activity = start("13800000001", "test1234");
        assertEquals("Tester", activity.tv_name.getText().toString());
        assertEquals("您拥有的改名卡：1张", activity.tv_card_num.getText().toString());

        // The padded input is expected to reach the server and the local store trimmed, as
        // "Renamed".
        rename(activity, "  Renamed ");
        // Success finishes the screen, so the request has been answered before the checks below
        // run.
        Backend.waitUntil(activity::isFinishing);

        assertEquals("Renamed", Json.str(LoginTests.serverUser(server, "domain", "1"), "username"));
        synchronized (server.state().lock) {
            // A spent card has use_status "1"; the taken-name test shows an unspent card keeps
            // "0".
            assertEquals("1", Json.str(server.state().find("rename_cards", "id", "1"), "use_status"));
        }
        // The new name must also reach the local user row for domain 1 and the cached user JSON.
        assertEquals("Renamed", DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain("1").getUsername());
        assertTrue(SPUtils.getInstance().getString("userBeanJson").contains("\"username\":\"Renamed\""));
    }

    @Test
    public void renameWithoutACardIsRefused() {
        // This seed account has no cards, so the count text reads 0.
        ChangeNameActivity activity = start("13800000011", "second11");
        assertEquals("您拥有的改名卡：0张", activity.tv_card_num.getText().toString());
        // Baseline of rename POSTs, compared after the tap to show no request went out.
        long renames = LoginTests.calls(server, "POST api/login/rename");
        rename(activity, "Renamed");
        // Checked without waiting, because the refusal happens before any request.
        assertEquals("请先购买改名卡", LoginTests.toast());
        assertEquals(renames, LoginTests.calls(server, "POST api/login/rename"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyNameIsRefused() {
        ChangeNameActivity activity = start("13800000001", "test1234");
        long renames = LoginTests.calls(server, "POST api/login/rename");
        // A name of only spaces counts as empty, presumably after the same trimming.
        rename(activity, "   ");
        assertEquals("请输入新的用户名", LoginTests.toast());
        assertEquals(renames, LoginTests.calls(server, "POST api/login/rename"));
    }

    @Test
    public void takenNameShowsTheServersMessageAndKeepsTheCard() {
        ChangeNameActivity activity = start("13800000001", "test1234");
        // "Second" belongs to another seed user, so the server refuses it and its message is shown
        // as the toast.
        rename(activity, "Second");
        Backend.waitUntil(() -> "This user name is taken".equals(LoginTests.toast()));
        assertFalse(activity.isFinishing());
        assertEquals("Tester", Json.str(LoginTests.serverUser(server, "domain", "1"), "username"));
        synchronized (server.state().lock) {
            // The card stays unspent after a refused rename.
            assertEquals("0", Json.str(server.state().find("rename_cards", "id", "1"), "use_status"));
        }
    }
}
