/*
 * Drives the match detail screen end to end against the stub backend. open() starts it the way
 * other parts do, through PresenterService.startToCourseDetailUI, builds the activity from the
 * intent that call started, and waits until either the data layout or the network-error view is
 * visible. The tests cover a live session that takes score and picture-live updates published on
 * the StubServer, finished and not-started sessions, likes and the reply bar with and without
 * login, and retry after an error. The live tests call Live.switchedOn() before open(), and
 * tearDown closes the live connection after every test.
 */
package com.ixvolio.match.module.courseDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.view.MyReplyDialog;
import com.ixvolio.login.LoginTests;
import com.ixvolio.login.module.login.LoginActivity;
import com.ixvolio.match.Live;
import com.ixvolio.match.MatchTab;
import com.ixvolio.match.module.courseDetailTab.data.DataFragment;
import com.ixvolio.match.module.matchDetail.MatchDetailActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class CourseDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including tests that never switched live on.
        Live.close();
    }

    /**
     * Robolectric removes the intent from its queue when it is read, so each started activity can
     * be taken only once; open() consumes the detail intent before a test looks for a later start.
     */
    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens /battle/detail the way the other parts do (PresenterService.startToCourseDetailUI). */
    public static CourseDetailActivity open(String sessionId) {
        ((PresenterService) Router.navigation("/presenter/service")).startToCourseDetailUI(sessionId);
        // setup() takes the activity through create, start and resume, so the detail request
        // begins here.
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, nextStarted()).setup().get();
        // Waiting on either view lets the failure test return as well: a loaded session makes
        // dataLayout visible, and a failed load shows llNetError instead.
        Backend.waitUntil(() -> activity.dataLayout.getVisibility() == View.VISIBLE
                || activity.errorUi.llNetError.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void liveMatchShowsBothTeamsAndTakesTheScoreTheBrokerPublishes() {
        Live.switchedOn();
        CourseDetailActivity activity = open("s107");
        assertEquals("Spring Masters", text(activity.titleText));
        assertEquals("Blaze", text(activity.leftNameText));
        assertEquals("Viper", text(activity.rightNameText));
        assertEquals("1 : 0", text(activity.scoreText));
        assertEquals("观看直播", text(activity.watchMatchText));

        PresenterService presenterService = activity.presenterService;
        // Scores are published only after the MQTT connection reports up.
        Backend.waitUntil(presenterService::mqttIsConnected);
        // Blaze wins the second map 16 : 9; the subscription settles just after the connect.
        Backend.waitUntil(() -> {
            if ("2 : 0".equals(text(activity.scoreText))) {
                return true;
            }
            // Each check that still sees the old score publishes again, so an update sent before
            // the subscription was in place is repeated until one arrives. map=1 is the second
            // map, and its 16 : 9 win makes the series 2 : 0.
            Live.score(server, "s107", "map=1&team1=16&team2=9&finished=true");
            return false;
        });
        // The folded header must show the same series score as scoreText.
        assertEquals("2 : 0", text(activity.foldTitleText));
        // The data tab shows the map being played, now final.
        DataFragment data = (DataFragment) activity.fragments.get(1);
        assertEquals("16 : 9", text(data.allLeftScore) + " : " + text(data.allRightScore));
        // The second map's first round went to Viper.
        assertEquals(View.VISIBLE, activity.flagR1RightImage.getVisibility());
    }

    @Test
    public void pictureLiveFromTheBrokerFillsThePanel() {
        Live.switchedOn();
        CourseDetailActivity activity = open("s107");
        activity.pictureLiveLayout.performClick();
        // Before any round has arrived, tapping the entry only shows the empty toast and opens no
        // panel.
        assertEquals("暂无图文直播", LoginTests.toast());

        Backend.waitUntil(activity.presenterService::mqttIsConnected);
        // Blaze (team 1, HLTV id 9001) on CT, round 13 at 5 : 7.
        String round = "{\"event_name\":\"Spring Masters\",\"data\":{\"ctTeamId\":\"9001\",\"tTeamId\":\"9003\","
                + "\"mapName\":\"de_inferno\",\"currentRound\":13,\"counterTerroristScore\":5,\"terroristScore\":7,"
                + "\"CT\":[{\"name\":\"Ion\",\"hp\":100,\"alive\":true,\"money\":4000,\"primaryWeapon\":\"ak47\"}],"
                + "\"TERRORIST\":[{\"name\":\"Kite\",\"hp\":0,\"alive\":false,\"money\":800,\"primaryWeapon\":\"glock\"}]}}";
        // Same republish loop as the score test, this time until the left picture adapter has
        // rows.
        Backend.waitUntil(() -> {
            if (activity.leftPictureAdapter.getItemCount() > 0) {
                return true;
            }
            server.publishScore("s107", round);
            return false;
        });
        // The payload's currentRound 13 becomes the round label. Because ctTeamId 9001 is team 1,
        // the left counter shows the CT score 5 and the right counter the T score 7.
        assertEquals("第13回合", text(activity.roundPictureText));
        assertEquals("5", text(activity.leftNumPictureText));
        assertEquals("7", text(activity.rightNumPictureText));
        MatchTab.advance(600);   // the entry's click debounce
        activity.pictureLiveLayout.performClick();
        assertEquals(View.VISIBLE, activity.imageTextLayout.getVisibility());
        // rows() lays the list out first so that Ion, the CT player, is bound and readable.
        assertTrue(com.ixvolio.match.Screens.rows(activity.leftRecycler).contains("Ion"));
    }

    @Test
    public void finishedMatchOffersItsReplayAndOpensIt() {
        CourseDetailActivity activity = open("s101");
        assertEquals("Nova", text(activity.leftNameText));
        assertEquals("2 : 1", text(activity.scoreText));
        assertEquals("精彩集锦", text(activity.watchMatchText));
        // A finished session opens on page 1 of the view pager rather than page 0.
        assertEquals(1, activity.viewPager.getCurrentItem());
        // 60% and 40% are s101's like split as the stub stores it.
        assertEquals("60%", text(activity.praiseLeftText));
        assertEquals("40%", text(activity.praiseRightText));

        // The sources list in the dialog has no children until Screens.rows lays it out, and only
        // then can its first row be tapped.
        activity.playLiveLayout.performClick();
        Dialog sources = ShadowDialog.getLatestDialog();
        RecyclerView list = sources.findViewById(com.ixvolio.commonlibrary.R.id.rv);
        com.ixvolio.match.Screens.rows(list);
        list.getChildAt(0).performClick();
        // The first source's tap starts an intent whose data is that source's URL.
        assertEquals("https://video.example.com/s101", nextStarted().getDataString());
    }

    @Test
    public void matchWithoutSourcesSaysSo() {
        // s108 has no sources, so the tap shows a toast, and no sources dialog is left showing;
        // the assertion also passes when no dialog was ever created.
        CourseDetailActivity activity = open("s108");
        activity.playLiveLayout.performClick();
        assertEquals("暂无直播", LoginTests.toast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void likeWhenLoggedOutAsksToLogIn() {
        CourseDetailActivity activity = open("s108");
        activity.praiseLeftLayout.performClick();
        // The login prompt appears asynchronously, so the test waits until the latest dialog is an
        // AlertDialog.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the positive button's handler start the login screen before
        // the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void likeWhenLoggedInCountsForThatSide() {
        LoginTests.logIn("13800000001", "test1234");
        CourseDetailActivity activity = open("s108");
        // With no likes yet, both sides read 0%. One left like is then 1 of 1 votes, so the left
        // reads 100% and the right stays at 0%.
        assertEquals("0%", text(activity.praiseLeftText));
        activity.praiseLeftLayout.performClick();
        Backend.waitUntil(() -> "100%".equals(text(activity.praiseLeftText)));
        assertEquals("0%", text(activity.praiseRightText));
        // The server keeps the like.
        assertEquals("100%", text(open("s108").praiseLeftText));
    }

    @Test
    public void replyBarOfTheCommentTabOpensTheReplyDialogWhenLoggedIn() {
        LoginTests.logIn("13800000001", "test1234");
        CourseDetailActivity activity = open("s108");
        // Page 4 is the comment tab, the only one where the reply bar is shown.
        activity.viewPager.setCurrentItem(4);
        assertEquals(View.VISIBLE, activity.replyBottomView.getVisibility());
        activity.replyBottomView.tvTellMe.performClick();
        // replyDialog counts as open once it is added to the activity's fragment manager.
        Backend.waitUntil(() -> activity.replyDialog.isAdded());
        assertTrue(activity.getSupportFragmentManager().getFragments().contains(activity.replyDialog));
    }

    @Test
    public void replyBarWhenLoggedOutAsksToLogIn() {
        CourseDetailActivity activity = open("s108");
        activity.viewPager.setCurrentItem(4);
        activity.replyBottomView.tvTellMe.performClick();
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void titleOpensTheEvent() {
        CourseDetailActivity activity = open("s107");
        // The title links to the session's event, which opens in the event detail screen with
        // alias e1.
        activity.titleText.performClick();
        Intent next = nextStarted();
        assertEquals(MatchDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e1", next.getStringExtra("alias"));
    }

    @Test
    public void serverFailureShowsTheErrorAndRetryLoads() {
        // The detail request fails with code 1, so open() returns on the error view and dataLayout
        // stays gone.
        server.fail("GET api/match/session/detail", 1, "closed");
        CourseDetailActivity activity = open("s101");
        assertEquals(View.GONE, activity.dataLayout.getVisibility());

        server.clearFailures();
        // With the failures cleared, the retry button reloads the same session into the data
        // layout.
        activity.errorUi.tvRefresh.performClick();
        Backend.waitUntil(() -> activity.dataLayout.getVisibility() == View.VISIBLE);
        assertEquals("Nova", text(activity.leftNameText));
    }
}
