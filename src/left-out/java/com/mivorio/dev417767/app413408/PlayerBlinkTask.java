/*
 * Toggles the activity's blinkView between shown and hidden on each run using the shared
 * blinkVisible flag, and does nothing while blinkView is null.
 */
package com.mivorio.dev417767.app413408;

final class PlayerBlinkTask implements Runnable {
    final Audio52310 activity;

    PlayerBlinkTask(Audio52310 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.blinkView != null) {
            if (this.activity.blinkVisible) {
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden view still keeps its
                // layout space.
                this.activity.blinkView.setVisibility(0);
            } else {
                this.activity.blinkView.setVisibility(4);
            }
            Audio52310 audio52310 = this.activity;
            audio52310.blinkVisible = !audio52310.blinkVisible;
        }
    }
}
