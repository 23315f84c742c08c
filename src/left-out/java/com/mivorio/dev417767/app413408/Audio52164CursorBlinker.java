package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Switches the visibility of the main list cursor each time it runs.
 */
final class Audio52164CursorBlinker implements Runnable {
    private final Audio52164 activity;

    Audio52164CursorBlinker(Audio52164 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Toggle the visibility of the cursors
        if (activity.cursorView != null) {
            // Sets the view from the flag, then flips it, so successive runs alternate visible and
            // invisible.
            if (activity.showCursor) {
                activity.cursorView.setVisibility(View.VISIBLE);
            } else {
                activity.cursorView.setVisibility(View.INVISIBLE);
            }
            activity.showCursor = !activity.showCursor;
        }
    }
}
