/*
 * Calls the news service the way other modules reach it, by its router path, and waits on each
 * callback through NewsTests.await, which returns whatever ResultBean the service handed back.
 * Tests change or read the stub server's state only inside its lock. The result codes checked fall
 * into three cases: 0 for success, -2 for a refusal that carries the server's message, and -1 when
 * the request itself fails, with a message the app supplies.
 */
package com.ixvolio.hospot.arouterInterf;

import static org.junit.Assert.assertEquals;

import com.ixvolio.commonlibrary.arounter.interf.HospotService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.hospotBean.HospotContentDetailBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.hospot.NewsTests;
import com.ixvolio.message.Players;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.server.NewsRoutes;
import stub.server.StubServer;

/** The news service (/hospot/service) as the other parts use it: a detail by alias, likes, votes. */
@RunWith(AppTestRunner.class)
public class HospotServiceImplTest {

    private StubServer server;
    private HospotService news;

    @Before
    public void setUp() {
        server = Backend.server();
        // The service comes from Router.navigation by path rather than being constructed, so these
        // tests use the same instance that callers in other modules get.
        news = (HospotService) Router.navigation("/hospot/service");
    }

    /**
     * Reads the stored like count for a target type and id through NewsRoutes.praiseCount. It
     * holds the state lock, as every access to server state in these tests does.
     */
    private int likes(String type, String id) {
        synchronized (server.state().lock) {
            return NewsRoutes.praiseCount(server.state(), type, id, "0");
        }
    }

    @Test
    public void newsDetailByAliasOrTheServersMessage() {
        ResultBean found = NewsTests.await(c -> news.getNewsDetail("news-1", c));
        assertEquals(0, found.getResultCode());
        assertEquals("Season finals preview", ((HospotContentDetailBean) found.getData()).getTitle());

        ResultBean missing = NewsTests.await(c -> news.getNewsDetail("no-such-news", c));
        // An unknown alias gives code -2, and the server's own message is passed through
        // unchanged.
        assertEquals(-2, missing.getResultCode());
        assertEquals("内容不存在", missing.getMsg());
    }

    @Test
    public void aSecondLikeTakesTheFirstBack() {
        Players.logInTester();

        assertEquals(0, ((ResultBean) NewsTests.await(c -> news.praise("4", "21", "0", c))).getResultCode());
        assertEquals(1, likes("4", "21"));
        // A second praise on the same comment also reports code 0, but the count goes from 1 back
        // to 0, so the call toggles the like.
        assertEquals(0, ((ResultBean) NewsTests.await(c -> news.praise("4", "21", "0", c))).getResultCode());
        assertEquals(0, likes("4", "21"));
    }

    @Test
    public void likeWhenLoggedOutIsRefused() {
        // Logged out, praise returns -2 and the stored count stays 0, so the refusal stores
        // nothing.
        ResultBean refused = NewsTests.await(c -> news.praise("3", "s107", "0", c));

        assertEquals(-2, refused.getResultCode());
        assertEquals(0, likes("3", "s107"));
    }

    @Test
    public void voteAfterItsEndIsRefused() {
        Players.logInTester();
        synchronized (server.state().lock) {
            // Sets vote 1's end_time to -60 before the call so that the vote has already ended
            // when the request arrives.
            server.state().byId(NewsRoutes.VOTES, 1).addProperty("end_time", -60);
        }

        ResultBean refused = NewsTests.await(c -> news.vote("1", "[0]", c));

        assertEquals(-2, refused.getResultCode());
        assertEquals("投票已结束", refused.getMsg());
    }

    @Test
    public void serverUnreachableGivesTheLocalMessage() {
        // With the detail route forced to answer 503, the result is -1 with a local message
        // instead of anything from the server.
        server.failStatus("GET api/news/detail", 503);

        ResultBean failed = NewsTests.await(c -> news.getNewsDetail("news-1", c));

        assertEquals(-1, failed.getResultCode());
        assertEquals("网络异常，请稍后重试", failed.getMsg());
    }
}
