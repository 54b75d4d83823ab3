package com.ixvolio.me;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.arounter.interf.MeService;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.me.module.me.MeFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** What the me tests share: the me tab as the main screen fills slot 4, taps, lists laid out, texts. */
public final class MeTab {

    private MeTab() {
    }

    /**
     * Slot 4 of the main screen: the me service's fragment in a host, after the main screen's
     * hand-over of its me tab bar and titles (MainFragment.setupTabs).
     */
    public static MeFragment meTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PresenterService presenterService = (PresenterService) Router.navigation("/presenter/service");
        presenterService.setMeTabLayout(new MagicIndicator(host));
        presenterService.setMeTitle(new ArrayList<>(Arrays.asList("战绩", "动态")));
        MeFragment me = (MeFragment) ((MeService) Router.navigation("/me/service")).getFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        return me;
    }

    /** Lets Robolectric's MediaPlayer play any video (ten seconds, ready at once), as the video pages need. */
    public static void playableVideos() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /** A tap, after the last tap's debounce (ClickUtils, at most 1 s) has run out. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays out a list so its rows exist. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** WCAG contrast of a text's colour against the nearest solid colour behind it (its own or an ancestor's). */
    public static double contrast(TextView text) {
        View back = text;
        while (!(back.getBackground() instanceof ColorDrawable)) {
            back = (View) back.getParent();
        }
        double a = luminance(text.getCurrentTextColor());
        double b = luminance(((ColorDrawable) back.getBackground()).getColor());
        return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
    }

    private static double luminance(int color) {
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) {
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }
}
