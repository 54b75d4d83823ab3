package com.ixvolio.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.login.LoginTests;
import com.ixvolio.test.Backend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests of the me screens' second half share: a screen opened through its route (as the
 * stats screen opens it), the started screen, a row of a list, and a pick in a bottom list dialog.
 */
public final class MeBScreens {

    private MeBScreens() {
    }

    /** Navigates along the route and starts the screen it opens. */
    public static <A extends Activity> A open(Postcard route, Class<A> screen) {
        route.navigation();
        return start(started(), screen);
    }

    /** Starts the screen of an intent the app sent. */
    public static <A extends Activity> A start(Intent intent, Class<A> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the app started (routes through ARouter's interceptors arrive later). */
    public static Intent started() {
        Intent[] next = new Intent[1];
        Backend.waitUntil(() -> (next[0] = LoginTests.nextStarted()) != null);
        return next[0];
    }

    /** The view of a list's row, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        MeTab.layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a row of the bottom list dialog that is showing (seasons, maps, states). */
    public static void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        row(dialog.findViewById(R.id.rv), position).performClick();
    }

    /** Waits while the clock runs (pull and load-more animations, countdowns). */
    public static void awaitInTime(BooleanSupplier condition) {
        Backend.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
