package com.mivorio.dev417767.app413408;

import android.os.Handler;

/**
 *         A class that packs a Runnable together with a delay interval and a Handler and makes starting and stopping it
 *         easier.
 */
public final class RepeatingTask {
    Runnable task;
    int intervalMs = 500;
    Handler handler;
    Runnable tickRunnable;
    private boolean scheduled;

    /**
     * With a null runnable, tickRunnable stays null. The Handler binds to the calling thread's
     * Looper, so the thread must have one.
     */
    public RepeatingTask(Runnable runnable) {
        if (runnable != null) {
            task = runnable;
            tickRunnable = new TickRunnable(this);
        }
        handler = new Handler();
    }

    /**
     * Start the task, it will run after one interval and then every interval
     */
    public final void start() {
        // The guard stops start() from posting twice, which would double the rate.
        if (!scheduled) {
            handler.postDelayed(tickRunnable, intervalMs);
            scheduled = true;
        }
    }

    /**
     * Stop the task.
     */
    public final void stop() {
        // Removes the pending tick, including one a running tick has just rescheduled.
        handler.removeCallbacks(tickRunnable);
        scheduled = false;
    }
}
