package com.ixvolio.match;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.match.module.match.MatchFragment;
import com.ixvolio.module.main.Main2Activity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The match tab as the app shows it: tab 1 of the main screen, and the filters it opens. */
public final class MatchTab {

    private MatchTab() {
    }

    /** Starts the main screen and selects its match tab. */
    public static MatchFragment open() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        main.mainFragment.bottomTabLayout.setSelectedItemId(com.ixvolio.module.main.R.id.zhsj);
        shadowOf(Looper.getMainLooper()).idle();
        return (MatchFragment) main.mainFragment.fragments.get(1);
    }

    /** The page's list (R.id.rv), with all its rows bound. */
    public static RecyclerView list(View page) {
        return page.findViewById(R.id.rv);
    }

    /** Taps a filter bar and gives the popup it opens. */
    public static PopupWindow openFilter(View page, int barId) {
        page.findViewById(barId).performClick();
        return shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Pulls the page's list down (the earlier page), as a finger does, and lets the header settle. */
    public static void pullDown(View page) {
        advance(1500);   // an earlier pull's header or footer closes first
        ((SmartRefreshLayout) page.findViewById(R.id.refresh)).autoRefresh();
        advance(1500);
    }

    /** Pulls the page's list up (the later page). */
    public static void pullUp(View page) {
        advance(1500);
        ((SmartRefreshLayout) page.findViewById(R.id.refresh)).autoLoadMore();
        advance(1500);
    }

    /** Runs the main looper's clock on (pull animations, the reset button's spin). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
