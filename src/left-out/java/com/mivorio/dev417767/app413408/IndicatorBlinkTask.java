/*
 * Flips the indicator once per run: blinkVisible true makes it VISIBLE (0), false makes it
 * INVISIBLE (4) while keeping its space. The flag is then inverted for the next run, which this
 * task does not schedule itself. A null indicator makes it return with nothing done.
 */
package com.mivorio.dev417767.app413408;

final class IndicatorBlinkTask
implements Runnable {
    final Audio52326 activity;

    IndicatorBlinkTask(Audio52326 activity) {
        this.activity = activity;
    }

    public final void run() {
        if (this.activity.indicator == null) {
            return;
        }
        if (this.activity.blinkVisible) {
            this.activity.indicator.setVisibility(0);
        } else {
            this.activity.indicator.setVisibility(4);
        }
        Audio52326 audio52326 = this.activity;
        boolean visible = !this.activity.blinkVisible;
        audio52326.blinkVisible = visible;
    }
}
