/*
 * Reaches the app's service through the router as PresenterService and passes record as each
 * call's callback. record stores the answer before raising the answered flag, so once awaitModel
 * sees the flag, the answer is there to read. The flag is needed because a failed request answers
 * null, which the stored value alone cannot tell apart from no answer yet. awaitModel runs the
 * main looper until the callback has fired.
 */
package com.ixvolio.video.arouterInterf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoResult;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

/** The video service (/videoplayer/service) as other parts reach it, through PresenterService. */
@RunWith(AppTestRunner.class)
public class VideoServiceImplTest {

    private StubServer server;
    private PresenterService presenterService;
    private final AtomicBoolean answered = new AtomicBoolean();
    private final AtomicReference<Object> answer = new AtomicReference<>();

    @Before
    public void setUp() {
        server = Backend.server();
        // Looked up by route path, so the router must have started by the time setUp runs.
        presenterService = (PresenterService) Router.navigation("/presenter/service");
    }

    private void record(Object model) {
        answer.set(model);
        answered.set(true);
    }

    @SuppressWarnings("unchecked")
    private <T> BaseResultModel<T> awaitModel() {
        Backend.waitUntil(answered::get);
        return (BaseResultModel<T>) answer.get();
    }

    @Test
    public void recommendedListGivesThePageAskedFor() {
        // Page 2 holds the three videos after the first page, starting with id "10".
        presenterService.getVideoListOfRecommend(2, this::record);

        BaseResultModel<LightVideoResult> model = awaitModel();
        assertTrue(model.isSuccess());
        assertEquals(3, model.getData().getHighlight_video_list().size());
        assertEquals("10", model.getData().getHighlight_video_list().get(0).getHighlight_id());
        // Checks that the page number reached the server as the page query parameter.
        assertEquals("2", server.lastCall("GET api/video/recommend").param("page"));
    }

    @Test
    public void videoDetailByShareIdCarriesItsAuthor() {
        // The share id resolves on the server to highlight 2, whose video URL is built from the
        // server's own base URL.
        presenterService.getVideoDetail("share-2", this::record);

        BaseResultModel<LightVideoBean> model = awaitModel();
        assertTrue(model.isSuccess());
        assertEquals("2", model.getData().getHighlight_id());
        assertEquals("AwpStar", model.getData().getUser_data().getUsername());
        assertEquals(server.baseUrl() + "files/highlight-2.mp4", model.getData().getVideo_url());
    }

    @Test
    public void unknownShareIdPassesOnTheServersRefusal() {
        // The server's refusal arrives as a model with isSuccess false that carries its message;
        // it is not turned into null.
        presenterService.getVideoDetail("share-404", this::record);

        BaseResultModel<LightVideoBean> model = awaitModel();
        assertFalse(model.isSuccess());
        assertEquals("视频不存在", model.getMessage());
    }

    @Test
    public void failedRequestAnswersNull() {
        // An HTTP 503 makes the callback receive null, which awaitModel returns once the flag is
        // set.
        server.failStatus("GET api/video/recommend", 503);

        presenterService.getVideoListOfRecommend(1, this::record);

        assertNull(awaitModel());
    }
}
