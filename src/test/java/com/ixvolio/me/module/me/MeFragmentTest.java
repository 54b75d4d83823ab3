/*
 * Tests the "me" tab fragment, which shows a login prompt when no one is logged in and two profile
 * tabs when a player is. Each test gets the fragment through meTab() and waits until one of the
 * two layouts is visible before checking. The tests cover the prompt opening login, logging in
 * while the prompt is shown, switching between the two tabs with their links and the ban notice of
 * a banned player.
 */
package com.ixvolio.me.module.me;

import static com.ixvolio.me.MeTab.click;
import static com.ixvolio.me.MeTab.meTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixvolio.login.LoginTests;
import com.ixvolio.me.MeTab;
import com.ixvolio.message.Players;
import com.ixvolio.me.module.tab.general.MeGeneralFragment;
import com.ixvolio.me.module.tab.personal.PersonalFragment;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class MeFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        // Set up before any fragment is created, so each test's tab starts from the same state.
        MeTab.playableVideos();
    }

    @Test
    public void loggedOutShowsTheLoginPromptWhichOpensLogin() {
        MeFragment me = meTab();
        // Which layout shows depends on the login state, which is settled only after the fragment
        // starts, so the test waits for it.
        Backend.waitUntil(() -> me.noLoginLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, me.contentLayout.getVisibility());

        click(me.noLoginLayout);

        // The started screen is checked only by a class name containing "Login".
        assertTrue(LoginTests.nextStarted().getComponent().getClassName().contains("Login"));
    }

    @Test
    public void loggedInShowsTheProfileTabs() {
        LoginTests.logIn("13800000001", "test1234");
        MeFragment me = meTab();
        Backend.waitUntil(() -> me.contentLayout.getVisibility() == View.VISIBLE);
        // The account logged in above is player 1, so the fragment's domain is "1".
        assertEquals("1", me.domain);
        assertEquals(2, me.fragments.size());
        assertTrue(me.fragments.get(0) instanceof MeGeneralFragment);
        assertTrue(me.fragments.get(1) instanceof PersonalFragment);
        // A player who is not banned has the ban notice hidden.
        assertEquals(View.GONE, me.banText.getVisibility());
    }

    @Test
    public void loggingInFromThePromptShowsTheProfile() {
        MeFragment me = meTab();
        Backend.waitUntil(() -> me.noLoginLayout.getVisibility() == View.VISIBLE);
        // the login part logs in and posts "1000"
        Players.logInTester();
        // The fragment must switch to the profile without being reopened, so it reacts to the
        // login while on screen.
        Backend.waitUntil(() -> me.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals("1", me.domain);
        assertEquals(View.GONE, me.noLoginLayout.getVisibility());
    }

    @Test
    public void highlightLinksSwitchToTheHighlightTabAndItsBackReturns() {
        LoginTests.logIn("13800000001", "test1234");
        MeFragment me = meTab();
        Backend.waitUntil(() -> me.contentLayout.getVisibility() == View.VISIBLE);
        MeGeneralFragment general = (MeGeneralFragment) me.fragments.get(0);
        // The general tab builds its views after it is attached, so the link exists only after
        // this wait.
        Backend.waitUntil(() -> general.personalText != null);
        click(general.personalText);
        // The link moves the view pager to the highlight tab at index 1, and its back arrow
        // returns to index 0.
        assertEquals(1, me.viewPager.getCurrentItem());

        PersonalFragment personal = (PersonalFragment) me.fragments.get(1);
        Backend.waitUntil(() -> personal.returnImage != null);
        click(personal.returnImage);
        assertEquals(0, me.viewPager.getCurrentItem());
    }

    @Test
    public void bannedPlayerSeesTheBanNotice() {
        // This account is banned in the stub data; the profile still shows, now with the ban
        // notice.
        LoginTests.logIn("13800000013", "banned13");
        MeFragment me = meTab();
        Backend.waitUntil(() -> me.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, me.banText.getVisibility());
    }
}
