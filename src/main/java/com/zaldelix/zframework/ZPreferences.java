/*
 * Opens one editor on the named private preferences at construction. Writes made through it stay
 * pending until flush commits them synchronously.
 */
package com.zaldelix.zframework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's preferences, kept in the shared preferences of the given name.
 */
public class ZPreferences {
    protected SharedPreferences.Editor editor;

    public ZPreferences(Context context, String name) {
        editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    /**
     * Writes the preferences to disk.
     */
    public void flush() {
        editor.commit();
    }
}
