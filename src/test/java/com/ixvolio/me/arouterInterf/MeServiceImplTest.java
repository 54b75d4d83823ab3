/*
 * Exercises the me service through PresenterService, the way other parts of the app reach it.
 * Navigation calls are checked through the intents they start. Follow and unfollow, credit status,
 * highlight builds and share reports are checked against both the answers and the stub server's
 * state. Callback-based calls go through answer, which blocks by polling until the callback has
 * fired. Every read or edit of server state holds server.state().lock.
 */
package com.ixvolio.me.arouterInterf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.meBean.CreditStatusBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.LoginTests;
import com.ixvolio.me.bean.CreateLightVideoBean;
import com.ixvolio.me.module.UserInfoDetail.UserInfoDetailActivity;
import com.ixvolio.me.module.me.MeFragment;
import com.ixvolio.me.module.search.SearchFriendsActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import androidx.appcompat.app.AppCompatActivity;

import stub.server.Follows;
import stub.server.Json;
import stub.server.MeRoutes;
import stub.server.StubServer;

/** The me service (/me/service) as the other parts reach it, through PresenterService. */
@RunWith(AppTestRunner.class)
public class MeServiceImplTest {

    private StubServer server;
    private PresenterService presenterService;

    @Before
    public void setUp() {
        server = Backend.server();
        // The presenter service is fetched through the router, as other parts of the app reach it.
        presenterService = (PresenterService) Router.navigation("/presenter/service");
    }

    /** Runs a call that answers through a callback and waits for the answer. */
    private static <T> T answer(java.util.function.Consumer<ResultCallback<T>> call) {
        // The separate flag tells a callback that delivered null, as on a transport error, apart
        // from one that has not run yet.
        AtomicReference<T> result = new AtomicReference<>();
        boolean[] answered = new boolean[1];
        call.accept(r -> {
            result.set(r);
            answered[0] = true;
        });
        Backend.waitUntil(() -> answered[0]);
        return result.get();
    }

    private int buildTimes() {
        synchronized (server.state().lock) {
            // Reads the remaining build count for domain 1 from the server's build-times record.
            return (int) Json.num(server.state().find(MeRoutes.BUILD_TIMES, "domain", "1"), "times", 0);
        }
    }

    @Test
    public void profilesOpenOnTheStatsOrTheHighlightTab() {
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        presenterService.startToUserInfoUI("43");
        Intent stats = LoginTests.nextStarted();
        assertTrue(LoginTests.opens(stats, UserInfoDetailActivity.class));
        assertEquals("43", stats.getStringExtra("domain"));
        // startToUserInfoUI opens the profile at position 0, the stats tab; the two-UI variant
        // opens position 1.
        assertEquals(0, stats.getIntExtra("position", -1));

        presenterService.startToUserInfoTwoUI("43");
        assertEquals(1, LoginTests.nextStarted().getIntExtra("position", -1));

        presenterService.startToSearchFriendUI();
        assertTrue(LoginTests.opens(LoginTests.nextStarted(), SearchFriendsActivity.class));
    }

    @Test
    public void theMeTabIsTheMeFragment() {
        assertTrue(((com.ixvolio.commonlibrary.arounter.interf.MeService) Router.navigation("/me/service")).getFragment() instanceof MeFragment);
    }

    @Test
    public void followAndUnfollowChangeTheCounts() {
        LoginTests.logIn("13800000001", "test1234");
        // answer blocks until the follow callback runs; the server state then shows the follow and
        // one fan for 43.
        BaseResultModel followed = answer(cb -> presenterService.addFollow("43", cb));
        assertTrue(followed.isSuccess());
        synchronized (server.state().lock) {
            assertTrue(Follows.follows(server.state(), "1", "43"));
            assertEquals(1, Follows.fans(server.state(), "43"));
        }

        BaseResultModel unfollowed = answer(cb -> presenterService.cancelFollow("43", cb));
        assertTrue(unfollowed.isSuccess());
        synchronized (server.state().lock) {
            // Unfollowing drops 43's fan count back to 0.
            assertEquals(0, Follows.fans(server.state(), "43"));
        }

        BaseResultModel again = answer(cb -> presenterService.cancelFollow("43", cb));
        // A second unfollow is answered with the server's message rather than a success.
        assertEquals("未关注该用户", again.getMessage());
    }

    @Test
    public void followLoggedOutIsRefusedAndATransportErrorAnswersNull() {
        BaseResultModel refused = answer(cb -> presenterService.addFollow("43", cb));
        // Logged out, the follow is refused with errcode 30001.
        assertEquals(30001, refused.getErrcode());

        server.failStatus("POST api/me/follow/add", 503);
        // An HTTP 503 makes the callback receive null instead of a result model.
        assertNull(answer(cb -> presenterService.addFollow("43", cb)));
    }

    @Test
    public void creditStatusAndEvaluation() {
        LoginTests.logIn("13800000001", "test1234");
        BaseResultModel evaluated = answer(cb -> presenterService.evaluateCreditGrade(cb));
        assertTrue(evaluated.isSuccess());

        // The status callback's raw result is cast to ResultBean so it fits answer's typed
        // callback.
        ResultBean<CreditStatusBean> status = answer(cb -> presenterService.getCreditStatus(r -> cb.callBack((ResultBean) r)));
        assertEquals(0, status.getResultCode());
        synchronized (server.state().lock) {
            JsonObject credit = server.state().find("me_credit", "domain", "1");
            // The credit5 value is compared as text with the server's stored field.
            assertEquals(Json.str(credit, "credit5"), String.valueOf(status.getData().getCredit5()));
        }
    }

    @Test
    public void creditStatusRefusedAnswersMinusTwoWithTheMessage() {
        ResultBean status = answer(cb -> presenterService.getCreditStatus(r -> cb.callBack((ResultBean) r)));
        // Logged out, the status arrives as result code -2 carrying the server's message.
        assertEquals(-2, status.getResultCode());
        assertEquals("not logged in", status.getMsg());
    }

    @Test
    public void buildingAHighlightUsesOneOfTheRemainingBuilds() {
        LoginTests.logIn("13800000001", "test1234");
        BaseResultModel<CreateLightVideoBean> left = answer(cb -> presenterService.queryLightNum("1", cb));
        // The reported count must equal the stored one before a build.
        assertEquals(buildTimes(), left.getData().getHighlight_build_times());

        BaseResultModel<CreateLightVideoBean> built = answer(cb -> presenterService.createLighVideo("104", "m2004", cb));
        assertEquals(1, built.getData().getStatus());
        // One successful build lowers the stored count by one, and the answer reports the new
        // count.
        assertEquals(left.getData().getHighlight_build_times() - 1, buildTimes());
        assertEquals(buildTimes(), built.getData().getHighlight_build_times());
    }

    @Test
    public void noBuildLeftAnswersStatusMinusOne() {
        LoginTests.logIn("13800000001", "test1234");
        synchronized (server.state().lock) {
            // Sets the stored count to zero, so the next build has nothing left.
            server.state().find(MeRoutes.BUILD_TIMES, "domain", "1").addProperty("times", 0);
        }
        // This call uses the four-argument overload.
        BaseResultModel<CreateLightVideoBean> built = answer(cb -> presenterService.createLighVideo("104", "m2004", "1", cb));
        assertEquals(-1, built.getData().getStatus());
        synchronized (server.state().lock) {
            // A refused build leaves highlight 104 at status "0".
            assertEquals("0", Json.str(server.state().find(MeRoutes.HIGHLIGHTS, "highlight_id", "104"), "status"));
        }
    }

    @Test
    public void aShareIsReported() {
        LoginTests.logIn("13800000001", "test1234");
        // share takes no callback, so the test polls the server state until the share record for
        // target 103 exists.
        presenterService.share("11", "103", "3");
        Backend.waitUntil(() -> {
            synchronized (server.state().lock) {
                return server.state().find("me_shares", "target_id", "103") != null;
            }
        });
        synchronized (server.state().lock) {
            assertEquals("3", Json.str(server.state().find("me_shares", "target_id", "103"), "channel"));
        }
    }
}
