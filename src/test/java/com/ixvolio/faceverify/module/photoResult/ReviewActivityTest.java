/*
 * One test checks the page shown while a request is under review: its title, and that the return
 * button starts the app's main screen with the drawer open through a deep link, without finishing
 * the page.
 */
package com.ixvolio.faceverify.module.photoResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.ixvolio.commonlibrary.url.URLActivity;
import com.ixvolio.login.LoginTests;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class ReviewActivityTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @Test
    public void returnOpensTheMainScreenWithTheDrawerOpen() {
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        assertEquals("提交认证信息", review.titleText.getText().toString());

        LoginTests.click(review.returnButton);

        Intent main = LoginTests.nextStarted();
        // The app's own deep link: URLActivity takes it.
        assertEquals(URLActivity.class.getName(), main.resolveActivity(review.getPackageManager()).getClassName());
        // The path and the openDrawer query parameter both come from the link's URI, so both are
        // read from getData().
        assertEquals("/app/main", main.getData().getPath());
        assertEquals("true", main.getData().getQueryParameter("openDrawer"));
        // Return only starts the main screen; the review page itself stays open.
        assertFalse(review.isFinishing());
    }
}
