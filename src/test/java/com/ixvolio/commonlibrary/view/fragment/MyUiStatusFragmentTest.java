/*
 * Checks the status panel's four mutually exclusive parts: loading, not logged in, network error
 * and no data. shown() reads their visibilities in that fixed order, and only(i) builds the
 * expected pattern with just index i visible. Both are compared as strings so that a failure
 * prints the two arrays. The panel is reached either inside the comment fragment from
 * PresenterService or directly through its route with a bundle from MyUiStatusUtils.
 */
package com.ixvolio.commonlibrary.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.constants.CommentConstants;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.server.StubServer;

/** The status panel: as the comment tab (from PresenterService, as the match screens add it) shows it, and from its route. */
@RunWith(AppTestRunner.class)
public class MyUiStatusFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() {
        LibTests.settle(server);
    }

    private static int[] shown(MyUiStatusFragment panel) {
        // The order is loading, no login, network error, no data, and the indexes of only() follow
        // it.
        return new int[]{panel.rlLoading.getVisibility(), panel.rlNoLogin.getVisibility(),
                panel.rlNetError.getVisibility(), panel.rlNullData.getVisibility()};
    }

    private static int[] only(int index) {
        // For example only(2) gives GONE, GONE, VISIBLE, GONE, the network-error pattern.
        int[] out = {View.GONE, View.GONE, View.GONE, View.GONE};
        out[index] = View.VISIBLE;
        return out;
    }

    @Test
    public void theCommentTabShowsTheNetworkErrorPanelWhenItsCommentsFailToLoad() {
        // Comment list requests fail with 503, so the comment tab must switch its panel to network
        // error.
        server.failStatus("GET api/comment/list", 503);
        AppCompatActivity host = LibTests.host();
        Fragment comments = ((PresenterService) Router.navigation("/presenter/service")).getCommentFragment();
        Bundle args = new Bundle();
        // fromType and fromId say what the comments belong to, here a match with id "1001".
        args.putString("fromType", CommentConstants.matchType);
        args.putString("fromId", "1001");
        comments.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, comments).commitNow();

        // The comment fragment adds the panel later, so this waits for both the fragment and its
        // bound views; rlNetError stays null until the panel's view exists.
        Backend.waitUntil(() -> LibTests.fragment(host, MyUiStatusFragment.class) != null
                && LibTests.fragment(host, MyUiStatusFragment.class).rlNetError != null);
        assertEquals(java.util.Arrays.toString(only(2)),
                java.util.Arrays.toString(shown(LibTests.fragment(host, MyUiStatusFragment.class))));
    }

    @Test
    public void theNetworkErrorPanelCoversThePageWithThePagesBackground() {
        // Built through the route with the network-error bundle.
        View panel = panel(MyUiStatusUtils.getNetErrorBundle()).getView();
        assertTrue(panel.getBackground() instanceof ColorDrawable);
        // The comment page's opaque background, so no old comment shows through the message.
        assertEquals(panel.getContext().getColor(com.ixvolio.commonlibrary.R.color.hospot_bg),
                ((ColorDrawable) panel.getBackground()).getColor());
    }

    private static MyUiStatusFragment panel(Bundle status) {
        // The status bundle becomes the routed fragment's arguments before it is attached, and
        // commitNow makes its view ready when this returns.
        MyUiStatusFragment panel = (MyUiStatusFragment) Router.build("/view/fragment/uiStatus").navigation();
        panel.setArguments(status);
        LibTests.host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        return panel;
    }

    @Test
    public void eachStatusShowsItsOwnPanel() {
        MyUiStatusFragment loading = panel(MyUiStatusUtils.getLoadBundle());
        assertEquals(java.util.Arrays.toString(only(0)), java.util.Arrays.toString(shown(loading)));
        // The loading part also starts its animation.
        assertTrue(loading.loadingView.isAnimationStart());
        // Each status gets its own routed fragment, so one state cannot leak into the next check.
        assertEquals(java.util.Arrays.toString(only(1)), java.util.Arrays.toString(shown(panel(MyUiStatusUtils.getNoLoginBundle()))));
        assertEquals(java.util.Arrays.toString(only(2)), java.util.Arrays.toString(shown(panel(MyUiStatusUtils.getNetErrorBundle()))));
        assertEquals(java.util.Arrays.toString(only(3)), java.util.Arrays.toString(shown(panel(MyUiStatusUtils.getNullDataBundle()))));
    }
}
