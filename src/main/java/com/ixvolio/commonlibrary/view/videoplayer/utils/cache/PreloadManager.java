package com.ixvolio.commonlibrary.view.videoplayer.utils.cache;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the preload tasks of the vertical player's pages: which video url sits at which page,
 * and whether preloading is paused. No local cache is kept here, so a video plays from its own
 * url (getPlayUrl).
 */
public class PreloadManager {

    private static PreloadManager instance;

    /**
     * url -> page position of the videos queued for preloading.
     */
    public final Map<String, Integer> tasks = new LinkedHashMap<>();
    public boolean paused;

    private PreloadManager(Context context) {
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    public void addPreloadTask(String url, int position) {
        if (url == null || url.isEmpty()) {
            return;
        }
        tasks.put(url, position);
    }

    public void removePreloadTask(String url) {
        tasks.remove(url);
    }

    public void removeAllPreloadTask() {
        tasks.clear();
    }

    /**
     * Scrolling away from position: preloading pauses.
     */
    public void pausePreload(int position, boolean isReverseScroll) {
        paused = true;
    }

    /**
     * Settled on position: preloading goes on.
     */
    public void resumePreload(int position, boolean isReverseScroll) {
        paused = false;
    }

    public boolean isPreloaded(String url) {
        return tasks.containsKey(url);
    }

    public String getPlayUrl(String url) {
        return url;
    }
}
