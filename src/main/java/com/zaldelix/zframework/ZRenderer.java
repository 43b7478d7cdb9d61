/*
 * Forwards GL callbacks and UI events to native methods. Surface creation, size changes and frames
 * go straight to native code on the GL thread, and creation is then reported to the view. Touches
 * are read on the UI thread and passed to view.queueEvent, so native touch handling runs off the
 * UI thread. The pause and resume UI calls run on whatever thread calls them.
 */
package com.zaldelix.zframework;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

import com.zaldelix.zframework.ads.interstitial.ZAdInterstitial;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Hands the GL surface, input and lifecycle of its view to the engine. The engine finds the Java
 * services through jniManager, which ZView sets once loadView has filled it.
 */
public class ZRenderer implements GLSurfaceView.Renderer {
    /**
     * Null until set; Game.loaded in the tests polls this field to know that loading has finished.
     */
    public ZJNIManager jniManager;
    protected ZView view;

    public ZRenderer(ZView view) {
        this.view = view;
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        nativeOnSurfaceCreated();
        // Reported only after the native side has its surface.
        view.setSurfaceCreated();
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        nativeOnSurfaceChanged(width, height);
    }

    public void onDrawFrame(GL10 gl) {
        nativeOnDrawFrame();
    }

    /**
     * Called on the UI thread. The event is recycled after this returns, so its values are copied
     * before the touch is queued for the GL thread.
     */
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        // For a pointer going down or up, the action index names that pointer; for a move it is 0,
        // so only the first pointer's position is sent. Example: a second finger touching gives
        // ACTION_POINTER_DOWN with index 1.
        final int index = event.getActionIndex();
        final int pointerId = event.getPointerId(index);
        final float x = event.getX(index);
        final float y = event.getY(index);
        view.queueEvent(new Runnable() {
            public void run() {
                nativeTouch(action, pointerId, x, y);
            }
        });
        // Always true, so the rest of each gesture keeps arriving here.
        return true;
    }

    public void onPauseUI() {
        nativeOnPauseUI();
    }

    public void onResumeUI(ZAdInterstitial interstitial) {
        nativeOnResumeUI(interstitial);
    }

    protected native void nativeOnSurfaceCreated();

    protected native void nativeOnSurfaceChanged(int width, int height);

    protected native void nativeOnDrawFrame();

    protected native void nativeTouch(int action, int pointerId, float x, float y);

    protected native void nativeOnPauseUI();

    protected native void nativeOnResumeUI(ZAdInterstitial interstitial);

    protected native boolean nativeBackPressed();

    protected native void nativeMenuPressed();

    protected native void nativeOnPause();

    protected native void nativeOnResume();

    protected native void nativeOnDestroy();

    protected native void nativeSaveState(Bundle outState);

    protected native void nativeRestoreState(Bundle savedInstanceState);
}
