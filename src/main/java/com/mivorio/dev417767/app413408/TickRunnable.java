package com.mivorio.dev417767.app413408;

/**
 *         Runs the owner's task and schedules the next run.
 */
final class TickRunnable implements Runnable {
    final RepeatingTask owner;

    TickRunnable(RepeatingTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs the task and then posts the next tick, so the gap is measured from the end of each
        // run.
        if (owner.task != null) {
            owner.task.run();
            owner.handler.postDelayed(owner.tickRunnable, owner.intervalMs);
        }
    }
}
