/*
 * Keeps the activity through which video screens can be started.
 */
package com.zaldelix.zframework;

import android.app.Activity;

/**
 * Registered under "videoPlayer": the engine plays its videos through it.
 */
public class ZVideoPlayer {
    protected Activity activity;

    public ZVideoPlayer(Activity activity) {
        this.activity = activity;
    }
}
