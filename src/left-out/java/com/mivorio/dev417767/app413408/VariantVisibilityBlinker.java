/*
 * Each run toggles Audio57201's blinkView between visible and invisible. Scheduling repeated runs
 * is left to the caller, and a null view is skipped.
 */
package com.mivorio.dev417767.app413408;

final class VariantVisibilityBlinker implements Runnable {
    final Audio57201 activity;

    VariantVisibilityBlinker(Audio57201 audio57201) {
        this.activity = audio57201;
    }

    @Override
    public final void run() {
        if (this.activity.blinkView != null) {
            if (this.activity.blinkVisible) {
                this.activity.blinkView.setVisibility(0);
            } else {
                this.activity.blinkView.setVisibility(4);
            }
            // The flag holds the state to apply on the next run, so a true flag makes the view
            // visible and then turns false.
            this.activity.blinkVisible = !this.activity.blinkVisible;
        }
    }
}
