/*
 * Robolectric tests for how the main screen reacts to intent extras and deep links. Each test
 * opens the drawer or selects the Me tab. setUp starts the stub backend and hosts the shared
 * services, and tearDown lets MainScreen settle. follow checks that a link resolves to
 * URLActivity, runs that activity, and returns the intent it routes to Main2Activity. Tests hand
 * that intent to controller.newIntent, as the running screen would receive it. drawerOpen advances
 * the main looper so the drawer's slide has finished before its state is read.
 */
package com.ixvolio.module.main;

import static com.ixvolio.module.main.tab.MainScreen.click;
import static com.ixvolio.module.main.tab.MainScreen.nextStarted;
import static com.ixvolio.module.main.tab.MainScreen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.core.view.GravityCompat;

import com.ixvolio.commonlibrary.url.URLActivity;
import com.ixvolio.module.main.tab.MainScreen;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class Main2ActivityTest {

    @Before
    public void setUp() {
        Backend.server();
        MainScreen.hostServices();
    }

    /** The system hands the link to URLActivity, which routes it to /app/main. */
    private static Intent follow(Intent link) {
        // Confirms the link is a VIEW intent that the package manager would hand to URLActivity,
        // so the test follows the same path as a real link.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(URLActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(URLActivity.class, link).setup();
        // Routing starts a new intent, and this takes it off the started queue.
        Intent routed = nextStarted();
        assertEquals(Main2Activity.class.getName(), routed.getComponent().getClassName());
        return routed;
    }

    /** Lets the drawer's slide run to its end (a frame after the slide's time) and tells whether it is open. */
    private static boolean drawerOpen(Main2Activity main) {
        // Idling for a second moves past the slide's time. computeScroll lets the drawer's
        // scroller reach its end position. The last idle runs any callbacks that step posts, so
        // isDrawerOpen reports the settled state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        return main.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @After
    public void tearDown() throws Exception {
        MainScreen.settle();
    }

    @Test
    public void openDrawerExtraOpensTheDrawer() {
        // A plain start leaves the drawer closed. This is the baseline against which the extra is
        // compared.
        assertFalse(drawerOpen(start().get()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class).putExtra("openDrawer", true);
        assertTrue(drawerOpen(start(intent).get()));
    }

    @Test
    public void laterIntentWithoutExtrasDoesNotReopenTheDrawer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class).putExtra("openDrawer", true);
        ActivityController<Main2Activity> controller = start(intent);
        Main2Activity main = controller.get();
        assertTrue(drawerOpen(main));

        main.drawerLayout.closeDrawer(GravityCompat.START);
        assertFalse(drawerOpen(main));
        // Delivering a new intent without extras must not reapply the openDrawer extra from the
        // first intent.
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class));
        assertFalse(drawerOpen(main));
    }

    @Test
    public void drawerIconLinkOpensTheDrawerAndTheDrawerButtonClosesIt() {
        ActivityController<Main2Activity> controller = start();
        Main2Activity main = controller.get();

        // Clicking the drawer icon does not open the drawer directly. It starts a deep link, which
        // follow routes back to the same screen.
        click(main.mainFragment.drawerIconIv);
        controller.newIntent(follow(nextStarted()));
        assertTrue(drawerOpen(main));

        // The drawer's own button also goes through a link, and that link closes the drawer.
        click(main.drawerFragment.openDrawerButton);
        controller.newIntent(follow(nextStarted()));
        assertFalse(drawerOpen(main));
    }

    @Test
    public void openMeSelectsTheMeTabAndHandsOnOpenTab() {
        // The Bus records the tags posted while it is open. Try-with-resources closes it when the
        // test ends.
        try (MainScreen.Bus bus = new MainScreen.Bus()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class)
                    .putExtra("openMe", true).putExtra("openTab", 1);
            Main2Activity main = start(intent).get();
            // Index 4 is the Me tab that openMe selects.
            assertEquals(4, main.mainFragment.currentTab);
            assertTrue(main.mainFragment.fragments.get(4).isVisible());
            // The hand-over of openTab is delayed, so 600 ms of main-looper time pass before the
            // recorded tags are checked. Exactly one entry is expected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals(Arrays.asList("1016:1"), bus.tags);
        }
    }

    @Test
    public void openMeLinkOnTheRunningScreenSwitchesToTheMeTab() {
        ActivityController<Main2Activity> controller = start();
        // Same openMe behaviour, this time delivered as a link to a screen that is already
        // running.
        controller.newIntent(follow(com.ixvolio.commonlibrary.utils.MyIntentUtils
                .createUriIntent("exampleapp://app.example/app/main?openMe=true")));
        assertEquals(4, controller.get().mainFragment.currentTab);
    }
}
