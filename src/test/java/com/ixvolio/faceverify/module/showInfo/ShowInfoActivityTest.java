/*
 * One test opens the identity page for the verified account. It checks that the document type is
 * shown and that the name and ID number appear masked, leaving only the first character of the
 * name and the first and last four digits of the number.
 */
package com.ixvolio.faceverify.module.showInfo;

import static org.junit.Assert.assertEquals;

import com.ixvolio.faceverify.FaceVerifyTests;
import com.ixvolio.login.LoginTests;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class ShowInfoActivityTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @Test
    public void showsTheVerifiedIdentityMasked() {
        LoginTests.logIn(FaceVerifyTests.VERIFIED_ACCOUNT, FaceVerifyTests.VERIFIED_PASSWORD);
        ShowInfoActivity info = Robolectric.buildActivity(ShowInfoActivity.class).setup().get();

        // The test waits on the time field, and the other two fields are read once it has its
        // value.
        Backend.waitUntil(() -> "2024-03-01".equals(info.tvTime.getText().toString()));
        assertEquals("居民身份证", info.tvType.getText().toString());
        assertEquals("王** 4403**********3019", info.tvIdentity.getText().toString());
    }
}
