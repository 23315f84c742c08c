/*
 * Each run applies blinkVisible to blinkView and then inverts it, so repeated runs alternate the
 * view between visible and invisible. INVISIBLE keeps the view's layout space. When blinkView is
 * null, nothing changes, including the flag.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class Audio57224BlinkVisibilityRunnable implements Runnable {

    final Audio57224 activity;

    Audio57224BlinkVisibilityRunnable(final Audio57224 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.blinkView != null) {
            if (this.activity.blinkVisible) {
                this.activity.blinkView.setVisibility(View.VISIBLE);
            }
            else {
                this.activity.blinkView.setVisibility(View.INVISIBLE);
            }
            // Flip visibility for the next show
            this.activity.blinkVisible = !this.activity.blinkVisible;
        }
    }
}
