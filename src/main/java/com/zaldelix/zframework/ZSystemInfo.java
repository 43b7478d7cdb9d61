/*
 * Holds the activity from which device details can be read.
 */
package com.zaldelix.zframework;

import android.app.Activity;

/**
 * Registered under "systemInfo": the engine asks it about the device.
 */
public class ZSystemInfo {
    protected Activity activity;

    public ZSystemInfo(Activity activity) {
        this.activity = activity;
    }
}
