package com.zaldelix.zframework;

import com.zaldelix.zframework.utils.ZLog;

/**
 * Default handler for uncaught exceptions: logs the dead thread, then hands the exception on to
 * the handler that was the default before.
 */
public class ZDeadThreadController implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public void uncaughtException(Thread thread, Throwable e) {
        ZLog.i("ZDeadThreadController", "Thread " + thread.getName() + " died: " + e);
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
