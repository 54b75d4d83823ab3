/*
 * Tests link dispatch through URLActivity. route first checks that the package manager resolves a
 * VIEW link to URLActivity. It then launches URLActivity with that link, requires it to be
 * finishing right after setup, and returns the next activity it started, or null. Content links
 * built with content types "0", "1" and "2" open the article, video and posting screens with the
 * alias extra. Query values on the main-screen link arrive as typed extras, and an unknown path
 * starts nothing.
 */
package com.ixvolio.commonlibrary.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.community.module.postingDetail.PostingDetailActivity;
import com.ixvolio.hospot.module.articleDetail.ArticleDetailActivity;
import com.ixvolio.hospot.module.videoDetail.VideoDetailActivity;
import com.ixvolio.module.main.Main2Activity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class URLActivityTest {

    @Before
    public void setUp() {
        // The stub backend is set up for the screens that routing may start; the returned server
        // is not kept.
        Backend.server();
    }

    /** The system hands the VIEW intent to URLActivity (manifest filter), which routes it on and finishes. */
    private static Intent route(Intent link) {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving with flags 0 checks that the manifest's intent filter claims the link for
        // URLActivity.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(URLActivity.class.getName(), target.activityInfo.name);
        URLActivity dispatcher = Robolectric.buildActivity(URLActivity.class, link).setup().get();
        // The dispatcher finishes within its own setup, after handing the link on.
        assertTrue(dispatcher.isFinishing());
        // getNextStartedActivity takes the next started intent off Robolectric's queue and gives
        // null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void contentLinksOpenTheirDetailScreensWithTheAlias() {
        Application app = RuntimeEnvironment.getApplication();
        Intent news = route(MyIntentUtils.getAliasIntent(app, "0", "n-1"));
        assertEquals(ArticleDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("n-1", news.getStringExtra("alias"));

        Intent video = route(MyIntentUtils.getAliasIntent(app, "1", "v-1"));
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v-1", video.getStringExtra("alias"));

        Intent post = route(MyIntentUtils.getAliasIntent(app, "2", "p-1"));
        assertEquals(PostingDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("p-1", post.getStringExtra("alias"));
    }

    @Test
    public void mainScreenLinkCarriesTypedExtras() {
        // "true" must arrive as a boolean and "1" as an int. getIntExtra with default 0 would miss
        // a string extra.
        Intent main = route(MyIntentUtils.createUriIntent("exampleapp://app.example/app/main?openDrawer=true&openTab=1"));
        assertEquals(Main2Activity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("openDrawer", false));
        assertEquals(1, main.getIntExtra("openTab", 0));
    }

    @Test
    public void linkToAnUnknownScreenOpensNothingAndFinishes() {
        assertNull(route(MyIntentUtils.createUriIntent("exampleapp://app.example/app/nowhere")));
    }
}
