/*
 * Tests the highlight tab against the stub server while logged in as the seed player. highlights
 * switches the me screen to its second page and waits for the personal page's name and child
 * fragments. It then waits for the video fragment's adapter, videos and match info before
 * returning that fragment. The tests check that the listed highlights equal the server's videos
 * for the player, and that the first one autoplays muted inside its row. They also check the
 * intents for tapping a video and for the owner's button.
 */
package com.ixvolio.me.module.tab.personal;

import static com.ixvolio.me.MeTab.click;
import static com.ixvolio.me.MeTab.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.MeTab;
import com.ixvolio.me.adapter.VideoPersonalAdapter;
import com.ixvolio.me.module.me.MeFragment;
import com.ixvolio.me.module.tab.personal.tab.VideoLightFragment;
import com.ixvolio.me.module.video.LightActivity;
import com.ixvolio.me.module.video.VideoPlayer2Activity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import stub.server.Json;
import stub.server.StubServer;
import stub.server.VideoRoutes;

/** The highlight tab of the me screen (PersonalFragment with VideoLightFragment), logged in as the seed player. */
@RunWith(AppTestRunner.class)
public class PersonalFragmentTest {

    /**
     * Set in setUp; the first test reads its VIDEOS records back.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        MeTab.playableVideos();
        LoginTests.logIn("13800000001", "test1234");
    }

    private static VideoLightFragment highlights() {
        MeFragment me = MeTab.meTab();
        Backend.waitUntil(() -> !me.fragments.isEmpty());
        // Selects the second page before reading fragments.get(1) and waiting on its content.
        me.viewPager.setCurrentItem(1);
        PersonalFragment personal = (PersonalFragment) me.fragments.get(1);
        // The name and the child fragments load asynchronously, so both are awaited before the
        // video fragment is taken.
        Backend.waitUntil(() -> personal.nameText != null && personal.nameText.getText().length() > 0 && !personal.fragments.isEmpty());
        VideoLightFragment light = (VideoLightFragment) personal.fragments.get(0);
        // The adapter, the video list and the adapter's userMatchInfo are filled by separate
        // loads, and all are required before the tests read them.
        Backend.waitUntil(() -> light.adapter != null && !light.videos.isEmpty() && light.adapter.userMatchInfo != null);
        assertEquals("Tester", personal.nameText.getText().toString());
        return light;
    }

    @Test
    public void listsThePlayersBuiltHighlightsAndPlaysTheFirstMuted() {
        VideoLightFragment light = highlights();
        List<String> expected = new ArrayList<>();
        synchronized (server.state().lock) {
            // Expected ids are the server's videos for the seed player. The sorted comparison
            // below ignores display order.
            for (JsonObject v : server.state().filter(VideoRoutes.VIDEOS, v -> Json.same(v, "domain", "1"))) {
                expected.add(Json.str(v, "id"));
            }
        }
        List<String> shown = new ArrayList<>();
        for (LightVideoBean v : light.videos) {
            shown.add(v.getHighlight_id());
        }
        assertEquals(expected.stream().sorted().toList(), shown.stream().sorted().toList());
        assertTrue(light.isOwner);
        assertEquals(View.VISIBLE, light.floatButton.getVisibility());

        // Layout must run for the fragment to choose a row to play, and the row at adapter
        // position 1 holds the first video.
        layOut(light.recyclerView);
        Backend.waitUntil(() -> light.playingPosition == 1);
        assertTrue(light.videoView.isMute());
        VideoPersonalAdapter.ContentViewHolder first =
                (VideoPersonalAdapter.ContentViewHolder) light.recyclerView.findViewHolderForAdapterPosition(1);
        // Identity comparison: the one shared video view must be attached inside that first row's
        // frame.
        assertTrue(light.videoView.getParent() == first.frameLayout);
    }

    @Test
    public void tappingAVideoOpensThePlayerOnIt() {
        VideoLightFragment light = highlights();
        layOut(light.recyclerView);
        // Adapter position 2 holds light.videos.get(1), because rows are offset by one position.
        VideoPersonalAdapter.ContentViewHolder row =
                (VideoPersonalAdapter.ContentViewHolder) light.recyclerView.findViewHolderForAdapterPosition(2);
        row.contentLayout.performClick();
        Intent player = LoginTests.nextStarted();
        assertTrue(LoginTests.opens(player, VideoPlayer2Activity.class));
        assertEquals(light.videos.get(1).getHighlight_id(), player.getStringExtra("videoId"));
        // The page extra is 1, the clicked video's index in light.videos.
        assertEquals(1, player.getIntExtra("page", 0));
    }

    @Test
    public void theOwnersButtonOpensTheHighlightHub() {
        VideoLightFragment light = highlights();
        click(light.floatButton);
        Intent hub = LoginTests.nextStarted();
        assertTrue(LoginTests.opens(hub, LightActivity.class));
        assertEquals("1", hub.getStringExtra("domain"));
    }
}
