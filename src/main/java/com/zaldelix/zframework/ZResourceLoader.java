/*
 * Holds the activity and the view for the engine's resource loading; the class itself adds no
 * behaviour.
 */
package com.zaldelix.zframework;

import android.app.Activity;

/**
 * Registered under "loader": the engine loads the game's resources through it.
 */
public class ZResourceLoader {
    protected Activity activity;
    protected ZView view;

    public ZResourceLoader(Activity activity, ZView view) {
        this.activity = activity;
        this.view = view;
    }
}
