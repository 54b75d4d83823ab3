package com.ixvolio.video;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.arounter.interf.VideoService;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.video.module.VideoFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stub.server.Json;
import stub.server.StubServer;
import stub.server.VideoRoutes;

/** What the video tests share: the video tab as the main screen fills slot 2, and playable videos. */
public final class VideoTests {

    private VideoTests() {
    }

    /**
     * Slot 2 of the main screen: the video service's fragment in a host, after the main screen's
     * hand-over of its video tab bar and titles (MainFragment.setupTabs).
     */
    public static VideoFragment videoTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PresenterService presenterService = (PresenterService) Router.navigation("/presenter/service");
        presenterService.setVideoTabLayout(new MagicIndicator(host));
        presenterService.setVideoTitle(new ArrayList<>(Arrays.asList("推荐", "关注")));
        VideoFragment video = (VideoFragment) ((VideoService) Router.navigation("/videoplayer/service")).getFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, video).commitNow();
        // The first frames: the pager lays out its pages and shows the first one to the user.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return video;
    }

    /** Lets Robolectric's MediaPlayer play the server's highlight videos: a minute each, ready at once. */
    public static void playableVideos(StubServer server) {
        synchronized (server.state().lock) {
            for (JsonObject video : server.state().all(VideoRoutes.VIDEOS)) {
                String url = Json.str(video, "video_url");
                if (url != null) {
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
                }
            }
        }
    }
}
