/*
 * Builds a scrolling text screen from the static assertionText as it stands in onCreate. Text
 * added later does not reach a screen already shown, and an empty string gives a blank screen.
 */
package com.zaldelix.zframework;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the assertions that ZActivities.showAssert has gathered.
 */
public class ZAssertActivity extends Activity {
    public static String assertionText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(assertionText);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
