/*
 * Robolectric tests that drive an MVSLActivity through its lifecycle, key and touch input, saved
 * state, activity results and UI pause, and check that each one reaches the ZView's engine, the
 * interstitial switcher and the sound player in the expected order. Before each test, the shared
 * SwitcherInterstitialBanner singleton is emptied and a fresh activity is started. A
 * RecordingRenderer is then created over its view and one TestAd is registered, so each test sees
 * only its own calls. Anything routed through the GL thread is asserted only after Game.glIdle
 * reports the view's queue drained.
 */
package com.zaldelix.zframework;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zaldelix.mvsl.MVSLActivity;
import com.zaldelix.zframework.Game.RecordingRenderer;
import com.zaldelix.zframework.Game.TestAd;
import com.zaldelix.zframework.ads.interstitial.SwitcherInterstitialBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZViewTest {
    private ActivityController<MVSLActivity> controller;
    private ZView view;
    private RecordingRenderer engine;
    /**
     * Built with true, so this ad starts out answering true to the switcher's calls.
     */
    private final TestAd ad = new TestAd(true);

    @Before
    public void start() {
        // The singleton outlives each test, so ads registered by earlier tests are dropped before
        // this one is added.
        SwitcherInterstitialBanner.getInstance().zOnDestroy();
        controller = Game.start();
        view = Game.view(controller.get());
        engine = new RecordingRenderer(view);
        SwitcherInterstitialBanner.getInstance().addInterstitial(ad);
    }

    @Test
    public void lifecycleReachesEngineAndLifecycleObjectsInOrder() throws Exception {
        // With focus held, this first cycle reaches the engine at once as pause then resume.
        controller.pause().resume();
        // A resume while focus is lost waits for the focus.
        controller.windowFocusChanged(false).pause().resume();
        assertTrue(Game.glIdle(view));
        // The second cycle adds two pauses and no resume, because the resume is held back until
        // focus returns.
        assertEquals(asList("pause", "resume", "pause", "pause"), engine.calls());
        controller.windowFocusChanged(true);
        assertTrue(Game.glIdle(view));
        // Regaining focus releases the held resume as the fifth engine call.
        assertEquals("resume", engine.calls().get(4));

        List<String> tags = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Keeps only analytics "session end" lines and any line tagged TestAd.
            if (item.msg.equals("session end") || item.tag.equals("TestAd")) {
                tags.add(item.tag);
            }
        }
        // Each of the two pause cycles should log the session end before the ad's own line, which
        // gives this alternating order.
        assertEquals(asList("ZAnalytics", "TestAd", "ZAnalytics", "TestAd"), tags);

        controller.stop();
        // Stopping must have written both the shared preferences file and the save file on
        // external storage.
        assertTrue(new File(controller.get().getDataDir(), "shared_prefs/MVSL.xml").exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Pudding Monsters/pm.zsf").exists());

        // Destroy returns only once the engine has been destroyed.
        controller.destroy();
        assertEquals("destroy", engine.calls().get(5));
        // The ad was added after start, so it has no earlier resume. It also gets a resume from
        // the cycle that lost focus, because ads do not wait for focus.
        assertEquals(asList("resume", "resume", "destroy"), ad.calls);
    }

    @Test
    public void backMenuAndTouchReachEngine() throws Exception {
        Activity activity = controller.get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        activity.onBackPressed();
        assertTrue(Game.glIdle(view));
        // The engine logs a touch as action, x and y, so ACTION_DOWN at (10, 20) reads "touch 0
        // 10.0 20.0".
        assertEquals(asList("menu", "touch 0 10.0 20.0", "back"), engine.calls());
        // The stand-in does not handle back, so the activity finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedStateIsRestoredThroughEngine() {
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // The engine must receive the very Bundle instance being saved, not a copy.
        assertSame(state, engine.bundle);

        ActivityController<MVSLActivity> recreated = Robolectric.buildActivity(MVSLActivity.class).create(state);
        // The recorder is attached only after create, so only calls from start and
        // restoreInstanceState can be seen.
        RecordingRenderer restored = new RecordingRenderer(Game.view(recreated.get()));
        recreated.start().restoreInstanceState(state);
        assertEquals(asList("restore"), restored.calls());
        assertSame(state, restored.bundle);
    }

    @Test
    public void activityResultReachesSwitcherAds() {
        Activity activity = controller.get();
        Intent request = new Intent(activity, ZAssertActivity.class);
        // Robolectric does not launch the target activity; the result is injected below with
        // request code 7.
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(ad.calls.contains("result 7"));
    }

    @Test
    public void uiPauseReachesRendererAndSoundPlayer() throws Exception {
        final List<String> sound = new ArrayList<String>();
        // Replaces the view's sound player with one that logs each forced suspend or resume and
        // then delegates to the real behaviour.
        view.soundPlayer = new ZSoundPlayer(controller.get().getAssets()) {
            public void suspendForce() {
                sound.add("suspend");
                super.suspendForce();
            }

            public void resumeForce() {
                sound.add("resume");
                super.resumeForce();
            }
        };
        // Sound suspends and pauseUI is queued for the GL thread, so both are checked after the
        // queue drains.
        view.onPauseUI();
        assertTrue(Game.glIdle(view));
        assertEquals(asList("pauseUI"), engine.calls());
        assertEquals(asList("suspend"), sound);
        view.onResumeUI(ad);
        assertTrue(Game.glIdle(view));
        assertEquals(asList("pauseUI", "resumeUI"), engine.calls());
        assertEquals(asList("suspend", "resume"), sound);
    }
}
