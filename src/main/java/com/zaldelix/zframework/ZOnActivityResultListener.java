/*
 * Lets an object take the result of an activity that it started.
 */
package com.zaldelix.zframework;

import android.content.Intent;

public interface ZOnActivityResultListener {
    /**
     * @return true when the result is consumed
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
