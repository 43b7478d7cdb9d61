/*
 * Base activity for the game: loading the class loads the native library. onCreate builds the game
 * view through the subclass's createView and puts it under the splash. Every lifecycle, state, key
 * and activity-result callback is then forwarded to that view. Because the view must exist before
 * any forwarded callback runs, createView is only called from onCreate.
 */
package com.zaldelix.zframework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldelix.zbuild.ZBuildConfig;
import com.zaldelix.zbuild.ZR;

/**
 * Activity that loads the engine, shows the game view beneath the splash and hands its events on
 * to the view.
 */
public abstract class ZActivity extends Activity {
    static {
        // Runs once when the class loads, so the library is in place before any native renderer
        // method can be called.
        System.loadLibrary(ZBuildConfig.library);
    }

    /**
     * Set in onCreate; every forwarding method below assumes it is not null.
     */
    protected ZView view;

    protected abstract ZView createView(RelativeLayout relativeLayout);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ZR.layout.main);
        RelativeLayout mainLayout = findViewById(ZR.id.main_layout);
        view = createView(mainLayout);
        // Index 0 puts the game view beneath the splash.
        mainLayout.addView(view, 0);
    }

    public void hideSplash() {
        // GONE rather than INVISIBLE also drops the splash from layout, leaving the game view
        // alone in the frame.
        findViewById(ZR.id.splash).setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        view.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        view.finishJobs();
    }

    @Override
    protected void onDestroy() {
        view.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        view.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        view.restoreState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity here; the view alone decides
        // what it does.
        view.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            view.onMenuPressed();
            // Consumed, so the system does not handle the menu key any further.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        view.onActivityResult(requestCode, resultCode, data);
    }
}
