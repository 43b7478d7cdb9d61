/*
 * Test helper that drives MVSLActivity through Robolectric and reads its package-private state.
 * start runs the full setup, then waits for loading to finish by polling the renderer's registry,
 * while glIdle waits on the event queue instead. RecordingRenderer logs each native call under a
 * lock, because calls come from both the UI thread and the queue thread. TestAd is an interstitial
 * whose every answer comes from one flag.
 */
package com.zaldelix.zframework;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.zaldelix.mvsl.MVSLActivity;
import com.zaldelix.mvsl.MVSLRenderer;
import com.zaldelix.zframework.ads.interstitial.ZAbstractAdInterstitial;
import com.zaldelix.zframework.ads.interstitial.ZAdInterstitial;
import com.zaldelix.zframework.utils.ZLog;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts MVSLActivity as a user does and waits for what runs off the main thread.
 */
public class Game {
    public static ActivityController<MVSLActivity> start() {
        // setup takes the activity through create, start and resume before loading is awaited.
        ActivityController<MVSLActivity> controller = Robolectric.buildActivity(MVSLActivity.class).setup();
        loaded(view(controller.get()));
        return controller;
    }

    public static ZView view(ZActivity activity) {
        return activity.view;
    }

    public static ZJNIManager jni(ZActivity activity) {
        // The same registry the renderer gets once loading is done.
        return activity.view.jniManager;
    }

    /** The loader posts loadView from a background thread; idles the main looper until it ran. */
    public static void loaded(ZView view) {
        // At most 500 rounds of 10 ms, about five seconds; on timeout it returns quietly, and the
        // registry is still null for the caller.
        for (int i = 0; i < 500 && view.renderer.jniManager == null; i++) {
            // The sleep after each idle gives the background thread time to post.
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /** Waits until all that was queued for the GL thread has run; false when it never does. */
    public static boolean glIdle(ZView view) throws InterruptedException {
        // The latch opens only when this runnable, queued last, is run.
        final CountDownLatch latch = new CountDownLatch(1);
        view.queueEvent(new Runnable() {
            public void run() {
                latch.countDown();
            }
        });
        // Gives up after five seconds.
        return latch.await(5, TimeUnit.SECONDS);
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Records each engine call, then hands it on to the engine stand-in. */
    public static class RecordingRenderer extends MVSLRenderer {
        /**
         * Guarded by this object's lock, since touches are recorded on the thread that runs queued
         * events and the other calls on the caller's thread.
         */
        private final List<String> calls = new ArrayList<String>();
        /**
         * The last bundle passed to save or restore, for tests to read.
         */
        public Bundle bundle;

        public RecordingRenderer(ZView view) {
            super(view);
            // Swaps itself in as the view's renderer right away, so a test need not set it by
            // hand.
            view.renderer = this;
        }

        private synchronized void record(String call) {
            calls.add(call);
        }

        public synchronized List<String> calls() {
            // A copy, so a test can read it while calls keep being recorded.
            return new ArrayList<String>(calls);
        }

        @Override
        protected void nativeTouch(int action, int pointerId, float x, float y) {
            // Example: a down at x 10, y 20 records "touch 0 10.0 20.0"; the pointer id is not
            // recorded.
            record("touch " + action + " " + x + " " + y);
            super.nativeTouch(action, pointerId, x, y);
        }

        @Override
        protected void nativeOnPauseUI() {
            record("pauseUI");
            super.nativeOnPauseUI();
        }

        @Override
        protected void nativeOnResumeUI(ZAdInterstitial interstitial) {
            record("resumeUI");
            super.nativeOnResumeUI(interstitial);
        }

        @Override
        protected boolean nativeBackPressed() {
            record("back");
            return super.nativeBackPressed();
        }

        @Override
        protected void nativeMenuPressed() {
            record("menu");
            super.nativeMenuPressed();
        }

        @Override
        protected void nativeOnPause() {
            record("pause");
            super.nativeOnPause();
        }

        @Override
        protected void nativeOnResume() {
            record("resume");
            super.nativeOnResume();
        }

        @Override
        protected void nativeOnDestroy() {
            record("destroy");
            super.nativeOnDestroy();
        }

        @Override
        protected void nativeSaveState(Bundle outState) {
            record("save");
            bundle = outState;
            super.nativeSaveState(outState);
        }

        @Override
        protected void nativeRestoreState(Bundle savedInstanceState) {
            record("restore");
            bundle = savedInstanceState;
            super.nativeRestoreState(savedInstanceState);
        }
    }

    /** An ad network's interstitial whose answers the test sets; it logs its lifecycle calls. */
    public static class TestAd extends ZAbstractAdInterstitial implements ZOnActivityResultListener {
        public final List<String> calls = new ArrayList<String>();
        /**
         * Drives show, isAvailable and onActivityResult alike; a test can change it between calls.
         */
        public boolean answer;

        public TestAd(boolean answer) {
            this.answer = answer;
        }

        public boolean show() {
            // Records "show" plus the type, so this form logs FULLSCREEN_AD_ANY's value.
            return show(FULLSCREEN_AD_ANY);
        }

        public boolean show(int type) {
            calls.add("show " + type);
            return answer;
        }

        public boolean isAvailable() {
            return answer;
        }

        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add("result " + requestCode);
            return answer;
        }

        public void zOnPause() {
            // Logged rather than added to calls, so a pause appears only in the log under TestAd.
            ZLog.i("TestAd", "pause");
        }

        public void zOnResume() {
            calls.add("resume");
        }

        public void zOnDestroy() {
            calls.add("destroy");
        }
    }
}
