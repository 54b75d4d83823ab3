/*
 * Robolectric tests drive another player's profile screen against the stub server, with the seed
 * account logged in during setUp. Each test opens the activity with a player domain and a start
 * tab through open, which records it in OPENED so the @After hook can dismiss the stats tab's
 * credit popup. The stats helper waits until the first tab has bound the player's name. The count
 * helper reads fan and follow totals straight from the stub server's state, so the follow test can
 * compare what the screen did with what the server stored. The tests cover the stats tab's mode
 * fallback and radar comparison, sharing, following and unfollowing, a lifecycle pass after a
 * failed refresh, a banned player, and server error messages.
 */
package com.ixvolio.me.module.UserInfoDetail;

import static com.ixvolio.me.MeTab.click;
import static com.ixvolio.me.MeTab.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixvolio.login.LoginTests;
import com.ixvolio.me.MeTab;
import com.ixvolio.me.adapter.VideoPersonalAdapter;
import com.ixvolio.me.module.tab.general.MeGeneralFragment;
import com.ixvolio.me.module.tab.general.tab.dataTab.MeGeneralDataFragment;
import com.ixvolio.me.module.tab.personal.PersonalFragment;
import com.ixvolio.me.module.tab.personal.tab.VideoLightFragment;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.Follows;
import stub.server.StubServer;

/** Another player's profile (/me/userinfo/detail), seen by the logged-in seed player. */
@RunWith(AppTestRunner.class)
public class UserInfoDetailActivityTest {

    /**
     * Fetched again in every setUp; tests use it to inject failures and to read or seed server
     * state.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        MeTab.playableVideos();
        // Logging in last means each screen a test opens is seen by the seed player, whose own
        // data the radar comparison and the follow counts rely on.
        LoginTests.logIn("13800000001", "test1234");
    }

    /**
     * Static because open is static; closeCreditPopups clears it after every test, so it only ever
     * holds the current test's activities.
     */
    private static final List<UserInfoDetailActivity> OPENED = new ArrayList<>();

    /**
     * The position extra picks the start tab: 0 lands on stats, 1 on highlights, as
     * followFromTheHighlightTab asserts through viewPager.getCurrentItem().
     */
    private static UserInfoDetailActivity open(String domain, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoDetailActivity.class)
                .putExtra("domain", domain).putExtra("position", position);
        // Robolectric's setup() drives the activity through create, start and resume, so its
        // fragments exist and their requests have been sent when this returns.
        UserInfoDetailActivity detail = Robolectric.buildActivity(UserInfoDetailActivity.class, intent).setup().get();
        OPENED.add(detail);
        return detail;
    }

    /** The stats tab's credit popup stays up after a test; its anchor's next layout would run in the next test's start. */
    @After
    public void closeCreditPopups() {
        for (UserInfoDetailActivity detail : OPENED) {
            // Every opened profile, including the banned and unknown ones, is cast on the
            // assumption that tab 0 is the stats fragment.
            MeGeneralFragment general = (MeGeneralFragment) detail.fragments.get(0);
            if (general.creditScorePopup != null) {
                general.creditScorePopup.dismiss();
            }
        }
        OPENED.clear();
    }

    private static MeGeneralFragment stats(UserInfoDetailActivity detail) {
        MeGeneralFragment general = (MeGeneralFragment) detail.fragments.get(0);
        // The layout shows "name" until the player's info is bound.
        Backend.waitUntil(() -> general.nameText != null && general.nameText.getText().length() > 0
                && !"name".contentEquals(general.nameText.getText()));
        return general;
    }

    /**
     * Any field other than "fans_count" returns the following count, so "follow_count" selects
     * Follows.following.
     */
    private String count(String domain, String field) {
        // Reads under the same state lock the tests take around every other direct state access,
        // so the numbers come from a consistent state.
        synchronized (server.state().lock) {
            int n = "fans_count".equals(field) ? Follows.fans(server.state(), domain) : Follows.following(server.state(), domain);
            return String.valueOf(n);
        }
    }

    @Test
    public void showsThatPlayersStatsFallingBackToTheModeHePlayed() {
        // Domain 43 is the player "Rookie" in the stub data; position 0 opens the stats tab.
        UserInfoDetailActivity detail = open("43", 0);
        MeGeneralFragment general = stats(detail);
        assertEquals("Rookie", general.nameText.getText().toString());
        // Rookie has no priority matches this season: the screen steps down to priority solo
        Backend.waitUntil(() -> "优先单排".equals(general.matchModelText.getText().toString()));
        assertFalse(general.isSelf);
        // The data fragment is found by type among the stats fragment's children, so a change in
        // child order does not break the lookup.
        MeGeneralDataFragment data = (MeGeneralDataFragment) general.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeGeneralDataFragment).findFirst().orElseThrow();
        Backend.waitUntil(() -> "2".equals(data.matchNumText.getText().toString()));
        assertEquals(View.VISIBLE, data.contrastLayout.getVisibility());

        // the comparison lays the seed player's own radar over Rookie's
        Backend.waitUntil(() -> data.myRadarData != null);
        click(data.contrastLayout);
        assertEquals(2, data.radarView.getRadarData().size());

        // Friends can only be listed on the player's own profile, so on another player's stats tab
        // the click only raises a toast.
        click(general.friendsLayout);
        assertEquals("仅可以查看自己的好友", LoginTests.toast());
    }

    @Test
    public void shareOnTheStatsTabOpensTheSheetWhoseWeiboItemSharesThePicture() {
        // Both storage permissions are granted before the screen opens, so the share path runs
        // with them already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoDetailActivity detail = open("43", 0);
        MeGeneralFragment general = stats(detail);
        click(detail.shareButton);
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, which here is the
        // share sheet the button opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        // The Weibo item closes the sheet and leaves a share handler on the stats fragment.
        click(sheet.findViewById(com.ixvolio.commonlibrary.R.id.ll_wb));
        assertFalse(sheet.isShowing());
        assertNotNull(general.weiboShareHandler);
    }

    @Test
    public void followFromTheHighlightTabChangesBothPlayersCounts() {
        // Counts are taken before the screen opens and checked relative to these values, so the
        // test holds whatever follows earlier tests left in the server state.
        String fans = count("43", "fans_count");
        String follows = count("1", "follow_count");
        int fansBefore = fans == null ? 0 : Integer.parseInt(fans);
        int followsBefore = follows == null ? 0 : Integer.parseInt(follows);
        UserInfoDetailActivity detail = open("43", 1);
        assertEquals(1, detail.viewPager.getCurrentItem());
        PersonalFragment personal = (PersonalFragment) detail.fragments.get(1);
        Backend.waitUntil(() -> personal.nameText != null && "Rookie".equals(personal.nameText.getText().toString()));
        VideoLightFragment light = (VideoLightFragment) personal.fragments.get(0);
        Backend.waitUntil(() -> light.adapter != null && light.adapter.userMatchInfo != null);
        // Forces a layout pass so findViewHolderForAdapterPosition(0) returns the header holder
        // instead of null.
        layOut(light.recyclerView);
        VideoPersonalAdapter.HeaderViewHolder header =
                (VideoPersonalAdapter.HeaderViewHolder) light.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("+ 关注", header.followView.getText().toString());
        assertEquals(View.GONE, light.floatButton.getVisibility());

        // Following: if Rookie had 5 fans and the seed player followed 3, the server must now hold
        // 6 and 4, plus the follow relation itself.
        header.followView.performClick();
        Backend.waitUntil(() -> "已关注".equals(header.followView.getText().toString()));
        assertEquals(String.valueOf(fansBefore + 1), count("43", "fans_count"));
        assertEquals(String.valueOf(followsBefore + 1), count("1", "follow_count"));
        synchronized (server.state().lock) {
            assertTrue(Follows.follows(server.state(), "1", "43"));
        }

        // A second click unfollows, and both counts go back to their starting values.
        header.followView.performClick();
        Backend.waitUntil(() -> "+ 关注".equals(header.followView.getText().toString()));
        assertEquals(String.valueOf(fansBefore), count("43", "fans_count"));
        assertEquals(String.valueOf(followsBefore), count("1", "follow_count"));
    }

    @Test
    public void pauseAndResumeAfterAFailedHighlightRefreshDoNotCrash() {
        // Built by hand instead of through open so the ActivityController stays available for
        // pause and resume; it is still added to OPENED for cleanup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoDetailActivity.class)
                .putExtra("domain", "43").putExtra("position", 1);
        ActivityController<UserInfoDetailActivity> controller = Robolectric.buildActivity(UserInfoDetailActivity.class, intent).setup();
        OPENED.add(controller.get());
        PersonalFragment personal = (PersonalFragment) controller.get().fragments.get(1);
        Backend.waitUntil(() -> personal.fragments.size() == 1 && !((VideoLightFragment) personal.fragments.get(0)).videos.isEmpty());
        VideoLightFragment light = (VideoLightFragment) personal.fragments.get(0);
        layOut(light.recyclerView);
        // The wait for position 1 means a video is playing before the refresh empties the list.
        Backend.waitUntil(() -> light.playingPosition == 1);

        // the refresh empties the list and its request fails
        server.failStatus("GET api/me/highlight/videos", 500);
        assertTrue(light.mRefresh.autoRefresh());
        Backend.waitUntil(() -> {
            // Each poll idles the main looper by 100 ms, letting the refresh layout's posted
            // callbacks run until it settles back to RefreshState.None.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return light.videos.isEmpty() && light.mRefresh.getState() == RefreshState.None;
        });

        // Pausing and resuming with an empty list must not throw, and the playing position ends at
        // -1.
        controller.pause().resume();
        assertEquals(-1, light.playingPosition);
    }

    @Test
    public void bannedPlayerShowsTheBanAndNoHighlights() {
        // Domain 13 is a banned player in the stub data; the ban text appears and the stats tab
        // hides the highlights block.
        UserInfoDetailActivity detail = open("13", 0);
        Backend.waitUntil(() -> detail.banText.getVisibility() == View.VISIBLE);
        assertFalse(detail.banText.getText().toString().isEmpty());
        MeGeneralFragment general = stats(detail);
        assertEquals(View.GONE, general.lightAllContainer.getVisibility());
    }

    @Test
    public void followFailureShowsTheServersMessage() {
        // The follow request is refused with code 1 and this message; the toast shows the message
        // and the button keeps its unfollowed label.
        server.fail("POST api/me/follow/add", 1, "关注失败");
        UserInfoDetailActivity detail = open("43", 1);
        PersonalFragment personal = (PersonalFragment) detail.fragments.get(1);
        Backend.waitUntil(() -> personal.fragments.size() == 1 && ((VideoLightFragment) personal.fragments.get(0)).adapter != null
                && ((VideoLightFragment) personal.fragments.get(0)).adapter.userMatchInfo != null);
        VideoLightFragment light = (VideoLightFragment) personal.fragments.get(0);
        layOut(light.recyclerView);
        VideoPersonalAdapter.HeaderViewHolder header =
                (VideoPersonalAdapter.HeaderViewHolder) light.recyclerView.findViewHolderForAdapterPosition(0);
        header.followView.performClick();
        Backend.waitUntil(() -> "关注失败".equals(LoginTests.toast()));
        assertEquals("+ 关注", header.followView.getText().toString());
    }

    @Test
    public void unknownPlayerShowsTheServersMessage() {
        // Domain 999 has no player on the stub server, whose message is shown as a toast.
        open("999", 0);
        Backend.waitUntil(() -> "用户不存在".equals(LoginTests.toast()));
    }
}
