/*
 * Tests the match part's router services from the caller's side, against the stub backend. Each
 * test looks up /presenter/service or /match/service through Router.navigation and checks what
 * comes back. The init-data tests share one helper: it passes getMatchInitData a callback, stores
 * the ResultBean it delivers in an AtomicReference, and waits until that is set, so a result
 * delivered on another thread is still seen. Failures are injected on the StubServer before a call
 * and cleared between cases.
 */
package com.ixvolio.match.arouterInterf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixvolio.commonlibrary.arounter.interf.MatchService;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.match.bean.MatchInitBean;
import com.ixvolio.match.module.courseDetail.CourseDetailActivity;
import com.ixvolio.match.module.match.MatchFragment;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

/** /match/service, as the main screen and the other parts use it through PresenterService. */
@RunWith(AppTestRunner.class)
public class MatchServiceImplTest {

    /**
     * Stub backend from Backend.server(), taken fresh in setUp for each test; the failure tests
     * inject errors on its routes.
     */
    private StubServer server;
    private PresenterService presenterService;

    @Before
    public void setUp() {
        server = Backend.server();
        presenterService = (PresenterService) Router.navigation("/presenter/service");
    }

    /**
     * The AtomicReference carries the callback's result across threads, and its null state is what
     * the wait checks, so the helper returns only after a result, success or failure, has arrived.
     */
    private ResultBean initData() {
        AtomicReference<ResultBean> result = new AtomicReference<>();
        presenterService.getMatchInitData(bean -> result.set((ResultBean) bean));
        Backend.waitUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void givesTheMatchTabForTheMainScreen() {
        assertTrue(((MatchService) Router.navigation("/match/service")).getFragment() instanceof MatchFragment);
    }

    @Test
    public void initDataCarriesTheEventTypeCodes() {
        ResultBean result = initData();
        assertEquals(0, result.getResultCode());
        // get线上 and get全部 are expected to read 1 and 5 from the stub's init payload.
        MatchInitBean.EventTypeBean types = ((MatchInitBean) result.getData()).getEvent_type();
        assertEquals(1, types.get线上());
        assertEquals(5, types.get全部());
    }

    @Test
    public void initDataFailureOnTheServerIsMinusTwoAndANetworkErrorMinusOne() {
        // A reply carrying code 1 and message "closed" reaches the caller as result code -2, with
        // the server's message kept in getMsg.
        server.fail("GET api/match/init", 1, "closed");
        ResultBean refused = initData();
        assertEquals(-2, refused.getResultCode());
        assertEquals("closed", refused.getMsg());

        // Failures are cleared first so that only the 503 status applies; an HTTP error status
        // reaches the caller as -1, unlike the -2 of a server reply that reports failure.
        server.clearFailures();
        server.failStatus("GET api/match/init", 503);
        assertEquals(-1, initData().getResultCode());
    }

    @Test
    public void opensAMatchByItsId() {
        // The session id travels to the detail screen as the intent's "alias" extra.
        presenterService.startToCourseDetailUI("s101");
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s101", next.getStringExtra("alias"));
    }
}
