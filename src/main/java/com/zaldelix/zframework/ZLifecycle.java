/*
 * Three callbacks that mirror the activity's pause, resume and destroy.
 */
package com.zaldelix.zframework;

/**
 * Objects that follow the activity's pause, resume and destroy through ZView.
 */
public interface ZLifecycle {
    void zOnPause();

    void zOnResume();

    void zOnDestroy();
}
