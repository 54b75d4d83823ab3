package com.ixvolio.video;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.ixvolio.module.main.Main2Activity;
import com.ixvolio.module.main.R;
import com.ixvolio.video.module.VideoFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import stub.server.Json;
import stub.server.StubServer;
import stub.server.VideoRoutes;

/** What the video tests share: the main screen's video tab, and playable videos. */
public final class VideoTests {

    private VideoTests() {
    }

    /** Starts the main screen and selects its video tab (slot 2). */
    public static VideoFragment videoTab() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        main.mainFragment.bottomTabLayout.setSelectedItemId(R.id.zhsp);
        // The first frames: the pager lays out its pages and shows the first one to the user.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (VideoFragment) main.mainFragment.fragments.get(2);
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
