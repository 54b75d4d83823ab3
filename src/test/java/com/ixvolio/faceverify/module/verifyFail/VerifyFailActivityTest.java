/*
 * One test checks the face-check failure page: its hint starts an intent whose link contains a
 * fixed value, and its return image finishes the page.
 */
package com.ixvolio.faceverify.module.verifyFail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvolio.login.LoginTests;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class VerifyFailActivityTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @Test
    public void theHintOpensTheHelpPostAndReturnCloses() {
        VerifyFailActivity fail = Robolectric.buildActivity(VerifyFailActivity.class).setup().get();

        LoginTests.click(fail.hintText);
        Intent post = LoginTests.nextStarted();
        // Only that fixed value in the data string is checked, not the whole link.
        assertTrue(post.getDataString().contains("141194"));

        LoginTests.click(fail.returnImage);
        assertTrue(fail.isFinishing());
    }
}
