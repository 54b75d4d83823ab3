/*
 * Drives a live room screen opened through the "/live/detail" route against the stub server. The
 * checks cover which player page and panel each source type gets, the info tab's other rooms of
 * the same tag or its empty state, and the chat's polling. Rooms are switched through a new
 * intent, and the chat must not show a late answer for the room that was left. The chat is fed by
 * adding rows to the server's state under its lock. Waits run on the main looper's clock through
 * advance() or Backend.waitUntil.
 */
package com.ixvolio.live.module.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.live.bean.ChatBean;
import com.ixvolio.live.module.detail.info.InfoFragment;
import com.ixvolio.match.Screens;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.Json;
import stub.server.LiveRoutes;
import stub.server.Req;
import stub.server.StubServer;

/** A live room: the platform's page, the room's info with other rooms of its tag, and its chat. */
@RunWith(AppTestRunner.class)
public class LiveWebDetailActivityTest {

    /**
     * Kept so tests can seed chat rows and read the last request on a route.
     */
    private StubServer server;
    private ActivityController<LiveWebDetailActivity> controller;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() {
        // Only tests that built an activity have a controller. Walking it down through pause, stop
        // and destroy keeps a room from staying alive into the next test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The router starts the activity through the application, so the intent it produced is taken
     * from the shadow application's queue.
     */
    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the room as the app's links do (/live/detail?alias=...&sourceType=...), and lets its tabs and info load. */
    private LiveWebDetailActivity open(String roomId, String sourceType) {
        Router.build("/live/detail").withString("alias", roomId).withString("sourceType", sourceType).navigation();
        // The routed intent, with its alias and sourceType extras, is what the real activity is
        // built from. setup() runs create, start and resume.
        controller = Robolectric.buildActivity(LiveWebDetailActivity.class, nextStarted()).setup();
        // The pager's first frames, and the info's request half a second later.
        advance(600);
        return controller.get();
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String lastLoaded(LiveWebDetailActivity room) {
        return shadowOf((WebView) room.webView.getView()).getLastLoadedUrl();
    }

    /**
     * Flattens each message to "nick:content", so a whole chat can be compared with one list.
     */
    private static List<String> chat(LiveWebDetailActivity room) {
        List<String> out = new ArrayList<>();
        for (ChatBean.ListBean message : room.chatFragment.messages) {
            out.add(message.getNick_name() + ":" + message.getContent());
        }
        return out;
    }

    private void say(String roomId, String nick, String content) {
        // The server's threads read this state, so rows are added under the same lock. The lock is
        // reentrant, so calling this while already holding it, as the late-answer test does, does
        // not block.
        synchronized (server.state().lock) {
            // The timestamp is in whole seconds; for example 12,345 ms becomes 12.
            server.state().add(LiveRoutes.CHATS, Json.obj("room_id", roomId, "source_type", "douyu", "nick_name", nick,
                    "content", content, "timestamp", System.currentTimeMillis() / 1000));
        }
    }

    @Test
    public void douyuRoomShowsItsPageAndTheRoomsInfoWithOtherRoomsOfItsTag() {
        LiveWebDetailActivity room = open("1001", "douyu");
        assertEquals("https://open.douyu.com/tpl/h5/chain2/ExampleApp/1001", lastLoaded(room));
        assertEquals(View.VISIBLE, room.douyuPanel.getVisibility());
        assertEquals(View.GONE, room.huyaPanel.getVisibility());

        InfoFragment info = room.infoFragment;
        // The rooms list holds the other rooms of the tag, not the one being viewed. A size of one
        // means room 1002 has arrived.
        Backend.waitUntil(() -> info.rooms.size() == 1);
        assertEquals("阿飞", info.nameText.getText().toString());
        assertEquals("房间号：1001", info.roomText.getText().toString());
        assertEquals("热度：12.5w", info.fansText.getText().toString());
        assertEquals("5E钢枪萌妹", info.tagText.getText().toString());
        assertEquals(View.VISIBLE, info.dataLayout.getVisibility());
        assertEquals("1002", info.rooms.get(0).getRoom_id());
        // Screens.texts gives the row's texts in order: status, title, anchor, tag, then heat.
        assertEquals(Arrays.asList("自助比赛中", "萌妹钢枪 夜场", "小鹿", "5E钢枪萌妹", "热度：8421"), Screens.texts(Screens.row(info.recyclerView, 0)));
    }

    @Test
    public void roomAloneWithItsTagShowsNoMoreAnchors() {
        LiveWebDetailActivity room = open("1003", "douyu");
        InfoFragment info = room.infoFragment;

        // Room 1003 has no other room with its tag. The empty view turning visible is the sign the
        // answer was handled.
        Backend.waitUntil(() -> info.playerErrorUi.getVisibility() == View.VISIBLE);

        assertEquals("暂无更多主播", info.playerErrorUi.tvEmpty.getText().toString());
        assertEquals(View.GONE, info.playerDataLayout.getVisibility());
    }

    @Test
    public void huyaRoomShowsTheHuyaShareOfItsAnchor() {
        LiveWebDetailActivity room = open("2001", "huya");

        // The share URL carries the anchor's uid as lp, and the uid is fetched after opening. The
        // page is checked only once uid is h2001.
        Backend.waitUntil(() -> "h2001".equals(room.uid));

        assertEquals("https://hd.huya.com/h5/liveshare/index.html?lp=h2001&gameid=862&rso=qd591", lastLoaded(room));
        assertEquals(View.VISIBLE, room.huyaPanel.getVisibility());
        assertEquals(View.GONE, room.douyuPanel.getVisibility());
    }

    @Test
    public void chatShowsTheRoomsMessagesThenAppendsOnlyNewOnes() {
        LiveWebDetailActivity room = open("1001", "douyu");
        // Four messages are seeded for room 1001.
        Backend.waitUntil(() -> room.chatFragment.messages.size() == 4);
        assertEquals(Arrays.asList("观众A:主播好强", "观众B:这波可以", "观众C:上S了吗", "观众D:666"), chat(room));

        say("1001", "新观众", "刚来");
        // The next poll, five seconds on.
        Backend.waitUntil(() -> room.chatFragment.messages.size() == 5);

        assertEquals("新观众:刚来", chat(room).get(4));
        // Five entries, not nine, shows that the poll appended only the new message instead of
        // adding the whole chat again.
        assertEquals(5, room.chatFragment.chatAdapter.getItemCount());
    }

    @Test
    public void anotherRoomFromTheListSwitchesTheRoomAndStartsItsChatAfresh() {
        LiveWebDetailActivity room = open("1001", "douyu");
        InfoFragment info = room.infoFragment;
        Backend.waitUntil(() -> info.rooms.size() == 1 && room.chatFragment.messages.size() == 4);

        // Tapping a row starts the room screen again, carrying the tapped room's id in the roomId
        // extra.
        Screens.row(info.recyclerView, 0).performClick();
        Intent other = nextStarted();
        assertEquals("1002", other.getStringExtra("roomId"));
        // The room is on top and single-top: the tap arrives as a new intent.
        controller.newIntent(other);
        advance(600);

        assertEquals("1002", room.roomId);
        assertEquals("https://open.douyu.com/tpl/h5/chain2/ExampleApp/1002", lastLoaded(room));
        // The chat is emptied at once on switching, before any poll for 1002 has answered.
        assertEquals(0, room.chatFragment.messages.size());
        Backend.waitUntil(() -> "小鹿".equals(info.nameText.getText().toString()) && info.rooms.size() == 1);
        assertEquals("房间号：1002", info.roomText.getText().toString());
        // From room 1002, the other room of the shared tag is now 1001.
        assertEquals("1001", info.rooms.get(0).getRoom_id());

        say("1002", "夜猫子", "晚上好");
        Backend.waitUntil(() -> room.chatFragment.messages.size() == 1);
        assertEquals(Arrays.asList("夜猫子:晚上好"), chat(room));
    }

    @Test
    public void aLateChatAnswerOfTheRoomLeftIsNotShownInTheNewRoom() {
        LiveWebDetailActivity room = open("1001", "douyu");
        Backend.waitUntil(() -> room.chatFragment.messages.size() == 4);
        // Req objects are compared by reference, so a different object on this route means a new
        // poll was sent.
        Req before = server.lastCall("GET api/live/room/chat");
        // While this lock is held, the poll for 1001 cannot be answered. Its answer is therefore
        // produced only after the switch below.
        synchronized (server.state().lock) {
            // The next poll's request for 1001 waits for its answer while the room switches.
            Backend.waitUntil(() -> server.lastCall("GET api/live/room/chat") != before);
            controller.newIntent(new Intent().putExtra("roomId", "1002"));
            say("1002", "夜猫子", "晚上好");
        }
        // Once the lock is released, the late answer for 1001 with its four messages arrives too.
        // Only 1002's single message may appear.
        Backend.waitUntil(() -> !room.chatFragment.messages.isEmpty());
        assertEquals(Arrays.asList("夜猫子:晚上好"), chat(room));
    }
}
