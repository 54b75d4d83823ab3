/*
 * Checks the filter popups as their screens use them: each is built on a host activity, given a
 * callback or data, shown as a dropdown, and then driven by clicks on its public views. Results
 * come back through the callback, the last toast, the next started intent or isShowing. The team
 * popup loads its teams from the stub server, so its test waits for rows before tapping. tearDown
 * lets the server settle.
 */
package com.ixvolio.commonlibrary.view.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.meBean.ExChangeMallBean;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

/** The filter popups, built and shown the way their screens build them. */
@RunWith(AppTestRunner.class)
public class PopupWindowsTest {

    private StubServer server;
    private Activity screen;

    @Before
    public void setUp() {
        server = Backend.server();
        screen = LibTests.host();
    }

    @After
    public void tearDown() {
        LibTests.settle(server);
    }

    /**
     * The decor view only gives the popup something to attach to; its position is never checked.
     */
    private View anchor() {
        return screen.getWindow().getDecorView();
    }

    @Test
    public void theTeamFilterTakesAtMostThreeTeamsAndReportsThem() {
        CombatTeamPopupWindow popup = new CombatTeamPopupWindow(screen);
        List<String> got = new ArrayList<>();
        // The callback gets comma-joined ids and names plus a logo list; all three are flattened
        // into one list of strings.
        popup.setOnSelect((ids, names, logos) -> got.addAll(Arrays.asList(ids, names, String.valueOf(logos.size()))));
        popup.showAsDropDown(anchor());
        RecyclerView teams = popup.recyclerView;
        // Teams arrive asynchronously, and at least four rows are needed for the fourth tap.
        Backend.waitUntil(() -> teams.getAdapter().getItemCount() > 3);

        // Four taps against a limit of three: the fourth is refused with a toast and the first
        // three stay selected.
        for (int i = 0; i < 4; i++) {
            LibTests.row(teams, i).performClick();
        }
        assertEquals("最多选择3支队伍", LibTests.toast());
        popup.btnAffirm.performClick();
        // Ids and names are joined with commas in tap order, and three logos are reported.
        assertEquals(Arrays.asList("t1,t2,t3", "Nova,Blaze,Titan", "3"), got);

        got.clear();
        // Cancel clears the selection, so confirming afterwards reports empty strings and no
        // logos.
        popup.llCancel.performClick();
        popup.btnAffirm.performClick();
        assertEquals(Arrays.asList("", "", "0"), got);
    }

    @Test
    public void theMallFilterReportsTheTappedCategory() {
        MallTypePopupWindow popup = new MallTypePopupWindow(screen);
        List<ExChangeMallBean.GoodsCtgBean> categories = new ArrayList<>();
        for (String[] c : new String[][]{{"0", "全部"}, {"7", "皮肤"}, {"8", "道具"}}) {
            ExChangeMallBean.GoodsCtgBean bean = new ExChangeMallBean.GoodsCtgBean();
            bean.setId(c[0]);
            bean.setName(c[1]);
            categories.add(bean);
        }
        // Three categories, of which row 2 is the one with id "8".
        popup.setData(categories);
        String[] picked = new String[1];
        popup.setOnSelect((ids, names, logos) -> picked[0] = ids);
        popup.showAsDropDown(anchor());

        LibTests.row(popup.recyclerView, 2).performClick();
        // The choice is reported on confirm, not on the row tap, and confirm closes the popup.
        popup.tvAffirm.performClick();
        assertEquals("8", picked[0]);
        assertFalse(popup.isShowing());
    }

    @Test
    public void theCreditPopupShowsTheScoreAndItsInfoOpensTheCreditArticle() {
        CreditScorePopupWindow popup = new CreditScorePopupWindow(screen);
        popup.setData("612", "良好");
        popup.showAsDropDown(anchor());
        assertEquals("612", popup.tvScore.getText().toString());
        assertEquals("良好", popup.tvLevel.getText().toString());

        // The info icon starts a link intent; only its path and alias query are checked, not its
        // host.
        popup.iv.performClick();
        Intent link = LibTests.nextStarted();
        assertEquals("/news/detail", link.getData().getPath());
        assertEquals("5-e-credit-system-20", link.getData().getQueryParameter("alias"));
    }

    @Test
    public void theFollowPopupPicksFollowingOrFriends() {
        FollowPopupWindow popup = new FollowPopupWindow(screen);
        List<String> got = new ArrayList<>();
        // The callback gets a type code and a name: friends report "3" and follow reports "2", as
        // asserted below.
        popup.setOnSelect((type, name) -> got.addAll(Arrays.asList(type, name)));
        popup.showAsDropDown(anchor());
        popup.tvFriends.performClick();
        assertEquals(Arrays.asList("3", "好友"), got);
        // The tapped option turns library blue and the popup closes.
        assertEquals(screen.getResources().getColor(R.color.library_blue), popup.tvFriends.getCurrentTextColor());
        assertFalse(popup.isShowing());

        got.clear();
        // Shown again for the other option; the list was cleared, so only the new pair is
        // expected.
        popup.showAsDropDown(anchor());
        popup.tvFollow.performClick();
        assertEquals(Arrays.asList("2", "关注"), got);
        assertTrue(popup.tvFollow.getCurrentTextColor() == screen.getResources().getColor(R.color.library_blue));
    }
}
