/*
 * Keeps the activity and view that a review request needs; the class itself defines no calls.
 */
package com.zaldelix.zframework;

import android.app.Activity;

/**
 * Registered under "reviewRequest": the engine asks the player for a review through it.
 */
public class ZReviewRequest {
    protected Activity activity;
    protected ZView view;

    public ZReviewRequest(Activity activity, ZView view) {
        this.activity = activity;
        this.view = view;
    }
}
