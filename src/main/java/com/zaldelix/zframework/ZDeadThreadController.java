/*
 * Logs each thread that dies from an uncaught exception, then passes the exception on to the
 * handler that was default before the first controller was made.
 */
package com.zaldelix.zframework;

import com.zaldelix.zframework.utils.ZLog;

/**
 * Default handler for uncaught exceptions: logs the dead thread, then hands the exception on to
 * the handler that was the default before.
 */
public class ZDeadThreadController implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    public ZDeadThreadController() {
        // Without the unwrap below, each new controller would chain to the one before it, and a
        // death would be logged once per controller.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A re-created view sets a new controller: it takes over the first one's handler.
        previous = current instanceof ZDeadThreadController ? ((ZDeadThreadController) current).previous : current;
    }

    public void uncaughtException(Thread thread, Throwable e) {
        ZLog.i("ZDeadThreadController", "Thread " + thread.getName() + " died: " + e);
        // With no earlier handler, the death is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
