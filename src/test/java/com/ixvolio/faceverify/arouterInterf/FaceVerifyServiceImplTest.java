/*
 * Calls the face verification service, looked up through the router by path, and checks its
 * answers against the stub server and the saved preferences. Each service call takes a callback.
 * answer passes it an AtomicReference setter and polls until a result arrives, so every check
 * reads a finished ResultBean. The device code tests first call allowDevice to store the privacy
 * consent and grant the permissions; thereIsNoDeviceCodeBeforeThePrivacyConsent skips it on
 * purpose.
 */
package com.ixvolio.faceverify.arouterInterf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.faceVerifyBean.VerifyIsOpenBean;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.view.dialog.PermissionPhoneDialog;
import com.ixvolio.faceverify.FaceVerifyTests;
import com.ixvolio.faceverify.bean.VerifyTokenBean;
import com.ixvolio.faceverify.utils.SecretKeyUtils;
import com.ixvolio.login.LoginTests;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import androidx.appcompat.app.AppCompatActivity;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class FaceVerifyServiceImplTest {

    private StubServer server;
    private PresenterService service;

    @Before
    public void setUp() {
        server = Backend.server();
        // The router hands back an Object, which is cast to the service interface.
        service = (PresenterService) Router.navigation("/presenter/service");
        // The permission explanation needs a screen on top.
        Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    /** Calls a service method and waits for its answer. */
    private <T> ResultBean<T> answer(Consumer<ResultCallback<ResultBean<T>>> call) {
        // The callback may run on another thread; the atomic reference makes the stored result
        // visible to the polling thread.
        AtomicReference<ResultBean<T>> result = new AtomicReference<>();
        call.accept(result::set);
        Backend.waitUntil(() -> result.get() != null);
        return result.get();
    }

    private String deviceCode() {
        // Without the explicit <String>, T would be inferred as Object here, because the result is
        // chained into getData with no target type.
        return this.<String>answer(r -> service.getDeviceCode(r)).getData();
    }

    @Test
    public void theDeviceCodeIsMadeOnceAfterThePhonePermissionAndKept() {
        FaceVerifyTests.allowDevice();
        String code = deviceCode();

        // An uppercase UUID whose version digit is 3, the name-based form.
        assertTrue(code.matches("[0-9A-F]{8}-[0-9A-F]{4}-3[0-9A-F]{3}-[0-9A-F]{4}-[0-9A-F]{12}"));
        // The code is saved under "deviceCode" in SPUtils, which is where the second call finds
        // it.
        assertEquals(code, SPUtils.getInstance().getString("deviceCode"));
        // The phone permission explanation was shown while the code was being made, and is
        // dismissed by the time the code arrives.
        PermissionPhoneDialog explanation = (PermissionPhoneDialog) ShadowDialog.getLatestDialog();
        assertFalse(explanation.isShowing());
        // Reset so the second call can be seen to return the stored code without showing the
        // explanation again.
        ShadowDialog.reset();
        assertEquals(code, deviceCode());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void thereIsNoDeviceCodeBeforeThePrivacyConsent() {
        AtomicReference<Object> result = new AtomicReference<>();
        service.getDeviceCode(result::set);
        // Without consent the service only shows this toast and never calls back, so the result
        // stays null.
        Backend.waitUntil(() -> "请详细阅读保护政策".equals(LoginTests.toast()));
        assertNull(result.get());
    }

    @Test
    public void theFirstDeviceCheckedBindsAndOthersAreRefused() {
        FaceVerifyTests.allowDevice();
        LoginTests.logIn(FaceVerifyTests.VERIFIED_ACCOUNT, FaceVerifyTests.VERIFIED_PASSWORD);
        String code = deviceCode();

        // The first code checked for this account is bound, and a different one is then refused;
        // face status is "1" only for the bound device.
        assertEquals(Boolean.TRUE, this.<Boolean>answer(r -> service.checkDeviceCode(code, r)).getData());
        assertEquals(Boolean.FALSE, this.<Boolean>answer(r -> service.checkDeviceCode("ANOTHER-PHONE", r)).getData());
        assertEquals("1", this.<String>answer(r -> service.getFaceStatus(code, r)).getData());
        assertEquals("0", this.<String>answer(r -> service.getFaceStatus("ANOTHER-PHONE", r)).getData());
    }

    @Test
    public void isOpenFollowsTheServersSwitch() {
        // The switch is read from the server on each call, so changing it takes effect without
        // restarting anything.
        assertEquals(1, this.<VerifyIsOpenBean>answer(r -> service.isOpen(r)).getData().getOpen());
        synchronized (server.state().lock) {
            server.state().object("faceverify_config").addProperty("open", 0);
        }
        assertEquals(0, this.<VerifyIsOpenBean>answer(r -> service.isOpen(r)).getData().getOpen());
    }

    @Test
    public void aVerifyTokenNeedsANameAndAValidIdNumber() {
        LoginTests.logIn("13800000001", "test1234");
        ResultBean<VerifyTokenBean> token = answer(r -> service.getFirstVerifyToken("张三", FaceVerifyTests.ADULT_ID, "", r));
        assertEquals(0, token.getResultCode());
        // A valid request returns result code 0 and a biz_id that starts with "biz-".
        assertTrue(token.getData().getBiz_id().startsWith("biz-"));

        ResultBean<Object> noName = answer(r -> service.getFirstVerifyToken("", FaceVerifyTests.ADULT_ID, "", r));
        // An empty name is refused with code -2 before the ID number is looked at.
        assertEquals(-2, noName.getResultCode());
        assertEquals("请输入姓名", noName.getMsg());
        // Differs from ADULT_ID only in the last character, so the check character fails.
        ResultBean<Object> badId = answer(r -> service.getFirstVerifyToken("张三", "110105199003071230", "", r));
        assertEquals("请输入正确的身份证号", badId.getMsg());
    }

    @Test
    public void clearSecretDropsTheStoredSecret() {
        LoginTests.logIn(FaceVerifyTests.VERIFIED_ACCOUNT, FaceVerifyTests.VERIFIED_PASSWORD);
        SecretKeyUtils.saveSecretKey(FaceVerifyTests.SECRET);

        service.clearSecret();

        // A cleared secret reads back as an empty string, not null.
        assertEquals("", SecretKeyUtils.getSecret());
    }
}
