/*
 * Tests the picture uploads that PresenterService offers, reached through Router at
 * "/presenter/service". setUp writes two PNG files into a temporary folder. Each test logs in,
 * hands both paths to an upload method, and captures the callback's result in an AtomicReference.
 * await polls until that result arrives, and the test then compares the answer with the pictures
 * the server stored, in the order of the paths.
 */
package com.ixvolio.picture.arouterInterf;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.faceverify.FaceVerifyTests;
import com.ixvolio.login.LoginTests;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class PictureServiceImplTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;
    private PresenterService service;
    private List<String> paths;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
        service = (PresenterService) Router.navigation("/presenter/service");
        paths = Arrays.asList(FaceVerifyTests.picture(folder.getRoot(), "one.png").getPath(),
                FaceVerifyTests.picture(folder.getRoot(), "two.png").getPath());
    }

    /**
     * The callback may run on another thread; the AtomicReference makes its value visible here,
     * and waitUntil polls until it is set.
     */
    private static ResultBean<List<String>> await(AtomicReference<ResultBean<List<String>>> result) {
        Backend.waitUntil(() -> result.get() != null);
        return result.get();
    }

    private List<JsonObject> stored() {
        synchronized (server.state().lock) {
            // Read under the state lock, since the server may still be writing it.
            return server.state().all("pictures");
        }
    }

    @Test
    public void uploadedPicturesAnswerTheServersIdsInOrder() {
        LoginTests.logIn("13800000001", "test1234");
        AtomicReference<ResultBean<List<String>>> result = new AtomicReference<>();
        // The cast is unchecked because the callback receives the result without its type
        // arguments.
        service.uploadPicture(paths, r -> result.set((ResultBean<List<String>>) r));

        ResultBean<List<String>> answer = await(result);
        assertEquals(0, answer.getResultCode());
        List<JsonObject> pictures = stored();
        // The answer lists the server's ids in the same order as the paths, and the first stored
        // picture keeps the name of the first file.
        assertEquals(Arrays.asList(Json.str(pictures.get(0), "id"), Json.str(pictures.get(1), "id")), answer.getData());
        assertEquals("one.png", Json.str(pictures.get(0), "filename"));
    }

    @Test
    public void verifyPhotosAnswerTheirUrls() {
        LoginTests.logIn("13800000001", "test1234");
        AtomicReference<ResultBean<List<String>>> result = new AtomicReference<>();
        service.uploadVerifyPhoto(paths, r -> result.set((ResultBean<List<String>>) r));

        ResultBean<List<String>> answer = await(result);
        List<JsonObject> pictures = stored();
        // Verify uploads answer with the stored URLs instead of ids, and the server records them
        // with kind "verify".
        assertEquals(Arrays.asList(Json.str(pictures.get(0), "url"), Json.str(pictures.get(1), "url")), answer.getData());
        assertEquals("verify", Json.str(pictures.get(1), "kind"));
    }

    @Test
    public void aRefusedUploadAnswersTheServersMessage() {
        // The failure is set before any request is made. The answer's code is -2, and the server's
        // message is passed through unchanged.
        server.fail("POST api/picture/upload", 1, "图片过大");
        LoginTests.logIn("13800000001", "test1234");
        AtomicReference<ResultBean<List<String>>> result = new AtomicReference<>();
        service.uploadPicture(paths, r -> result.set((ResultBean<List<String>>) r));

        ResultBean<List<String>> answer = await(result);
        assertEquals(-2, answer.getResultCode());
        assertEquals("图片过大", answer.getMsg());
    }
}
