/*
 * Robolectric tests for the first page of the news home, whose list holds a header (banner and
 * live games), the articles with ads placed among them, and a row of topics. openFeed opens the
 * news home and waits until the first page and its ads are in contentList. Tests read positions
 * through Screens and title. Some tests change the stub server's state first, always under its
 * lock. Others drive the feed by pulling up, tapping tabs, publishing live scores over MQTT or
 * making a request fail, then check contentList, adapter counts and the intents or links that were
 * started.
 */
package com.ixvolio.hospot.module.tab.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.hospot.NewsTests;
import com.ixvolio.hospot.R;
import com.ixvolio.hospot.module.hospot.HospotFragment;
import com.ixvolio.hospot.module.specialDetail.SpecialDetailActivity;
import com.ixvolio.match.Live;
import com.ixvolio.match.Screens;
import com.ixvolio.match.module.courseDetail.CourseDetailActivity;
import com.ixvolio.message.Players;
import com.ixvolio.message.arouterInterf.MessageServiceImpl;
import com.ixvolio.module.main.Main2Activity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;
import com.youth.banner.adapter.BannerAdapter;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.server.Json;
import stub.server.StubServer;

/** The news feed ("热点", page 0 of the news home): banner, live games, articles, ads, topics. */
@RunWith(AppTestRunner.class)
public class MainFragmentTest {

    /**
     * Stub backend for the current test, replaced in setUp before every test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() throws Exception {
        // Live is closed after every test so that no test leaves it open for the next one.
        Live.close();
    }

    private static MainFragment openFeed() {
        HospotFragment news = NewsTests.newsHome();
        // The feed fragment and its adapter only exist once the news home has built its first
        // page.
        Backend.waitUntil(() -> news.mainFragment != null && news.mainFragment.adapter != null);
        MainFragment feed = news.mainFragment;
        // the first page, then the ads placed into it
        Backend.waitUntil(() -> feed.contentList.stream().anyMatch(c -> c.isAd()));
        // Waiting only for the adapter would let a test read the list before the ad row is placed,
        // with one row fewer than the counts below expect.
        return feed;
    }

    /**
     * A row's title sits in one of three TextViews, so the shown one is chosen by layout: ll_ad
     * visible means an ad row; otherwise ll_large visible picks the large title and anything else
     * the small one.
     */
    private static String title(RecyclerView list, int position) {
        View row = Screens.row(list, position);
        TextView large = row.findViewById(R.id.tv_title_large);
        TextView small = row.findViewById(R.id.tv_title_small);
        TextView ad = row.findViewById(R.id.tv_title);
        View shown = row.findViewById(R.id.ll_ad).getVisibility() == View.VISIBLE ? ad
                : row.findViewById(R.id.ll_large).getVisibility() == View.VISIBLE ? large : small;
        return ((TextView) shown).getText().toString();
    }

    @Test
    public void feedShowsBannerLiveGamesArticlesAnAdAndTopics() {
        MainFragment feed = openFeed();
        RecyclerView list = feed.recyclerView;

        // header, 10 articles with one ad among them, the topics row
        assertEquals(13, feed.adapter.getItemCount());
        View header = Screens.row(list, 0);
        com.youth.banner.Banner<?, ?> banner = header.findViewById(R.id.banner);
        // getRealCount gives the banner's three items rather than the adapter's raw item count.
        assertEquals(3, ((BannerAdapter<?, ?>) banner.getAdapter()).getRealCount());
        List<String> headerTexts = Screens.texts(header);
        assertTrue(headerTexts.containsAll(List.of("Spring Masters", "Blaze", "Viper", "Orca", "Rook",
                "图2 INF", "5", "7", "未开始")));
        // With the header at 0, the rows read: 1 and 3 articles, 2 the news-2 article, 4 the
        // topics row, 5 the ad, 6 the video-4 item.
        assertEquals("Season finals preview", title(list, 1));
        assertEquals("Map pool changes for the major", title(list, 3));
        assertEquals("Season pass: 20% off this week", title(list, 5));
        assertEquals("Five clutches of the week", title(list, 6));
        RecyclerView topics = Screens.row(list, 4).findViewById(R.id.recyclerview);
        assertEquals(6, topics.getAdapter().getItemCount());
        assertTrue(Screens.rows(topics).contains("Topic 1: Transfers"));
    }

    @Test
    public void feedWithoutBannersOrGamesStartsWithTheFirstArticle() {
        // The stub server works on its own thread, so its state is changed only while holding its
        // lock.
        synchronized (server.state().lock) {
            server.state().remove("news_games", g -> true);
            // Removing "focus" from every content leaves the banner with no items.
            server.state().all("news_contents").forEach(c -> c.remove("focus"));
        }
        MainFragment feed = openFeed();

        // 12 is the full 13 minus the header row, which is left out when there are neither games
        // nor banners; the first article moves up to position 0.
        assertEquals(12, feed.adapter.getItemCount());
        assertEquals("Season finals preview", title(feed.recyclerView, 0));
    }

    @Test
    public void loggedInUserAlsoSeesTheMembersAd() {
        Players.logInTester();
        MainFragment feed = openFeed();
        // A logged-in user gets a second ad, so the wait is for two ads, not the one openFeed
        // already waits for.
        Backend.waitUntil(() -> feed.contentList.stream().filter(c -> c.isAd()).count() == 2);

        assertEquals("Members only: the finals ticket draw", feed.contentList.get(7).getDesc());
    }

    @Test
    public void pullingUpAddsTheSecondPage() {
        MainFragment feed = openFeed();

        NewsTests.pullUp(feed.refreshLayout);
        // The first page gives 11 entries (10 articles and 1 ad); page 2 adds two more, giving 13.
        Backend.waitUntil(() -> feed.contentList.size() == 13);

        assertEquals(2, feed.page);
        assertEquals("Mirage: what changed", feed.contentList.get(11).getTitle());
        assertEquals("Fan vote: play of the year", feed.contentList.get(12).getTitle());
        // 15 rows is the 13 entries plus the header row and the topics row.
        assertEquals(15, feed.adapter.getItemCount());
    }

    @Test
    public void tapOnTheNewsTabAgainScrollsUpAndRefreshes() {
        MainFragment feed = openFeed();
        // The new article is added after the feed has loaded, so only a refresh can bring it in.
        synchronized (server.state().lock) {
            server.state().add("news_contents", Json.obj("alias", "news-new", "model", "0", "category", "hot",
                    "title", "Breaking: finals moved", "image", "", "time", "2024-06-01", "dateline", "1717200000",
                    "hits", "1", "likes", "0", "user_id", 11));
        }

        // A tap on the main screen's news tab while it is shown.
        NewsTests.advance(600);
        ((Main2Activity) feed.getActivity()).mainFragment.bottomTabLayout.findViewById(com.ixvolio.module.main.R.id.zhtx).performClick();
        // The clock is moved on before and after the tap so that delayed work started by the tab
        // and by the refresh gets to run.
        NewsTests.advance(1600);
        Backend.waitUntil(() -> "Breaking: finals moved".equals(feed.contentList.get(0).getTitle()));

        // After the refresh the new article is entry 0 of contentList and therefore row 1, under
        // the header.
        assertEquals("Breaking: finals moved", title(feed.recyclerView, 1));
    }

    @Test
    public void liveScoreFromTheServerUpdatesTheHeaderGame() {
        SPUtils.getInstance().put("appPrivacy", "8");
        SPUtils.getInstance().put("deviceCode", "dev-feed");
        Application app = RuntimeEnvironment.getApplication();
        // The real MqttService is set up and its binder handed to the shadow, so a bindService
        // call for that component connects to it inside the test.
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent(app, MqttService.class)));
        MainFragment feed = openFeed();
        MessageServiceImpl mqtt = (MessageServiceImpl) Router.navigation("/message/service");
        // The score can only arrive after the message service has connected.
        Backend.waitUntil(mqtt::mqttIsConnected);

        // Blaze win the second map and lead on the third.
        String score = "{\"event_name\":\"Spring Masters\",\"data\":[{\"session_id\":\"s107\",\"left_round_score\":2,"
                + "\"right_round_score\":0,\"format\":\"2\",\"match_data\":["
                + "{\"match_index\":1,\"map\":\"mirage\",\"left_team_id\":\"t2\",\"right_team_id\":\"t4\",\"left_score\":16,\"right_score\":10,\"finished\":true},"
                + "{\"match_index\":2,\"map\":\"inferno\",\"left_team_id\":\"t2\",\"right_team_id\":\"t4\",\"left_score\":16,\"right_score\":12,\"finished\":true},"
                + "{\"match_index\":3,\"map\":\"nuke\",\"left_team_id\":\"t2\",\"right_team_id\":\"t4\",\"left_score\":3,\"right_score\":1,\"finished\":false}]}]}";
        // A message published before the subscription is in place would be missed, so the score is
        // sent again on every poll until the first header game shows the nuke map.
        Backend.waitUntil(() -> {
            if ("nuke".equals(feed.adapter.getGameList().get(0).getLast_match().getMap())) {
                return true;
            }
            server.publishScore("s107", score);
            return false;
        });

        List<String> header = Screens.texts(Screens.row(feed.recyclerView, 0));
        // The header now shows the third map and that map's running score, 3 to 1.
        assertTrue(header.containsAll(List.of("图3 NKE", "3", "1")));
        // The series score comes from left_round_score: 2.
        assertEquals("2", feed.adapter.getGameList().get(0).getTeam1_score());
    }

    @Test
    public void notStartedGameShowsItsDateWithNoScoreColonOverIt() {
        MainFragment feed = openFeed();
        View header = Screens.row(feed.recyclerView, 0);
        View date = header.findViewById(R.id.rl_date_second);
        // Child 2 of the second game's score row is the colon checked below.
        View colon = ((ViewGroup) header.findViewById(R.id.ll_score_second)).getChildAt(2);
        assertEquals(View.VISIBLE, date.getVisibility());

        // The date, drawn after the score row, hides the colon's middle under an opaque box.
        Rect over = box(date);
        Rect under = box(colon);
        assertTrue(over.left <= under.left && over.right >= under.right && over.contains(under.centerX(), under.centerY()));
        // An opaque background is needed for the overlap to hide the colon, not merely sit on top
        // of it.
        assertEquals(PixelFormat.OPAQUE, date.getBackground().getOpacity());
    }

    private static Rect box(View view) {
        // getLocationInWindow fills [x, y] with the view's top-left corner; adding width and
        // height gives the full bounds.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void tapsOpenTheGameTheBannerTheArticleTheVideoTheAdAndTheTopic() {
        MainFragment feed = openFeed();
        RecyclerView list = feed.recyclerView;

        // Tapping the left side of the first game opens CourseDetailActivity with the game's
        // session alias, s107.
        Screens.row(list, 0).findViewById(R.id.rl_left).performClick();
        Intent game = NewsTests.awaitStarted();
        assertEquals(CourseDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("s107", game.getStringExtra("alias"));

        com.youth.banner.Banner<?, ?> banner = Screens.row(list, 0).findViewById(R.id.banner);
        // The banner's pages live in the ViewPager2's inner RecyclerView, child 0, so the current
        // page is found through it.
        RecyclerView bannerPages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        View page = bannerPages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView;
        String shown = ((TextView) page.findViewById(R.id.bannerTitle)).getText().toString();
        page.performClick();
        // Any of the three banner items may be showing, so the expected alias is looked up from
        // the title shown rather than fixed.
        String alias = java.util.Map.of("Season finals preview", "news-1", "Blue Team signs a new AWPer", "news-2",
                "Map pool changes for the major", "news-3").get(shown);
        assertEquals(NewsTests.link("/news/detail?alias=" + alias), NewsTests.awaitStarted().getData().toString());
        Screens.row(list, 2).performClick();
        assertEquals(NewsTests.link("/news/detail?alias=news-2"), NewsTests.nextLink());
        Screens.row(list, 6).performClick();
        assertEquals(NewsTests.link("/video/detail?alias=video-4"), NewsTests.nextLink());
        Screens.row(list, 5).performClick();
        assertEquals("https://www.example.com/ad/news-1", NewsTests.nextLink());
        // Topic rows sit in their own nested list inside row 4 of the feed.
        RecyclerView topics = Screens.row(list, 4).findViewById(R.id.recyclerview);
        Screens.row(topics, 0).performClick();
        Intent topic = NewsTests.nextStarted();
        assertEquals(SpecialDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("topic-1", topic.getStringExtra("alias"));
    }

    @Test
    public void closingTheAdTakesItOutOfTheFeed() {
        MainFragment feed = openFeed();
        View ad = Screens.row(feed.recyclerView, 5);

        // Closing the ad drops it from contentList (11 back to 10) and turns showAd off.
        ad.findViewById(R.id.iv_close).performClick();

        assertEquals(10, feed.contentList.size());
        assertTrue(feed.contentList.stream().noneMatch(c -> c.isAd()));
        assertTrue(!feed.showAd);
    }

    @Test
    public void serverFailureShowsItsMessageAndTheErrorView() {
        // The next GET api/news/content fails with this message, so the first page never loads.
        server.fail("GET api/news/content", 1, "内容加载失败");
        HospotFragment news = NewsTests.newsHome();
        // openFeed cannot be used here because it waits for an ad that never arrives; this waits
        // for the error view instead.
        Backend.waitUntil(() -> news.mainFragment != null && news.mainFragment.errorUi != null
                && NewsTests.showsError(news.mainFragment.errorUi));

        assertEquals("内容加载失败", NewsTests.toast());
        assertEquals(View.GONE, news.mainFragment.dataLayout.getVisibility());
    }
}
