/*
 * Tests how MyIntentUtils builds the app's links and opens detail screens, on a plain host screen.
 * app(path) builds the expected link from the library_scheme and library_host resources, so the
 * checks follow whatever those resources hold. Content type codes "0" to "3" map to the news,
 * video, community and web paths, each with the alias as a query parameter. startToDetailUI starts
 * the app's link when the item's URL is empty and a VIEW intent for the URL otherwise. The
 * overload with a flag and a token shows a login toast and starts nothing for flag 1 with an empty
 * token.
 */
package com.ixvolio.commonlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;
import java.util.Map;

/** The app's links (library_scheme://library_host/...) and the detail openers other parts call. */
@RunWith(AppTestRunner.class)
public class MyIntentUtilsTest {

    /**
     * A fresh plain AppCompatActivity for each test, used as context and to start screens from.
     */
    private Activity screen;

    @Before
    public void setUp() {
        Backend.server();
        screen = LibTests.host();
    }

    private String app(String path) {
        // Built from resources rather than a literal, so it matches the scheme and host the app is
        // built with.
        return screen.getString(R.string.library_scheme) + "://" + screen.getString(R.string.library_host) + path;
    }

    @Test
    public void eachContentTypeLinksToItsDetailPathWithTheAlias() {
        assertEquals(app("/news/detail?alias=n-1"), MyIntentUtils.getAliasIntent(screen, "0", "n-1").getDataString());
        assertEquals(app("/video/detail?alias=v-1"), MyIntentUtils.getAliasIntent(screen, "1", "v-1").getDataString());
        assertEquals(app("/community/detail?alias=p-1"), MyIntentUtils.getAliasIntent(screen, "2", "p-1").getDataString());
        assertEquals(app("/web/content?alias=w-1"), MyIntentUtils.getAliasIntent(screen, "3", "w-1").getDataString());
        // With a null alias, getUrl gives the bare path with no query at all.
        assertEquals(app("/web/content"), MyIntentUtils.getUrl(screen, "3", null));
        // An alias that is itself a link with a query arrives whole.
        String page = "https://www.example.com/page?a=1&b=2";
        // getQueryParameter decodes the value, so the alias's own "?" and "&" were encoded and
        // come back whole.
        assertEquals(page, MyIntentUtils.getAliasIntent(screen, "3", page).getData().getQueryParameter("alias"));
    }

    private static Map<String, String> alias(String alias) {
        return Collections.singletonMap("alias", alias);
    }

    @Test
    public void anItemWithoutItsOwnUrlOpensTheAppsLinkAndOneWithAUrlOpensThatUrl() {
        // An empty URL falls back to the app's own link for content type "0".
        MyIntentUtils.startToDetailUI(screen, "", "0", alias("news-1"));
        assertEquals(app("/news/detail?alias=news-1"), LibTests.nextStarted().getDataString());

        MyIntentUtils.startToDetailUI(screen, "https://www.example.com/ext", "0", alias("news-1"));
        Intent external = LibTests.nextStarted();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals(Uri.parse("https://www.example.com/ext"), external.getData());
    }

    @Test
    public void aVipUrlNeedsALogin() {
        // Flag 1 with an empty token counts as logged out: a toast is shown and no screen is
        // started.
        MyIntentUtils.startToDetailUI(screen, "https://www.example.com/vip", 1, "", "0", alias("x"));
        assertEquals("请登录后重试", LibTests.toast());
        assertNull(LibTests.nextStarted());

        // With a token, the same flag-1 URL is started directly.
        MyIntentUtils.startToDetailUI(screen, "https://www.example.com/vip", 1, "seed-token-1", "0", alias("x"));
        assertEquals("https://www.example.com/vip", LibTests.nextStarted().getDataString());
        // Flag 0 needs no token, so the URL opens even with an empty one.
        MyIntentUtils.startToDetailUI(screen, "https://www.example.com/free", 0, "", "0", alias("x"));
        assertEquals("https://www.example.com/free", LibTests.nextStarted().getDataString());
    }
}
