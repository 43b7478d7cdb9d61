/*
 * Logs a session start on each resume and a session end on each pause, while destroy does nothing.
 * The activity, system info and preferences are only stored, for subclasses to use.
 */
package com.zaldelix.zframework;

import android.app.Activity;

import com.zaldelix.zframework.utils.ZLog;

/**
 * The analytics service is outside and not rebuilt: this logs the session's start and end.
 */
public class ZAnalytics implements ZLifecycle {
    private static final String TAG = "ZAnalytics";
    protected Activity activity;
    protected ZSystemInfo systemInfo;
    protected ZPreferences preferences;

    public ZAnalytics(Activity activity, ZSystemInfo systemInfo, ZPreferences preferences) {
        this.activity = activity;
        this.systemInfo = systemInfo;
        this.preferences = preferences;
    }

    public void zOnPause() {
        ZLog.i(TAG, "session end");
    }

    public void zOnResume() {
        ZLog.i(TAG, "session start");
    }

    public void zOnDestroy() {
    }
}
