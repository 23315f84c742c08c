package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Switches the visibility of the main list cursor each time it runs.
 */
final class Audio52163CursorBlinker implements Runnable {
    private final Audio52163 activity;

    Audio52163CursorBlinker(Audio52163 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Toggle the visibility of the cursors
        if (activity.cursorView != null) {
            // The view is set from the current flag, then the flag is flipped, so consecutive runs
            // alternate visible and invisible.
            if (activity.showCursor) {
                activity.cursorView.setVisibility(View.VISIBLE);
            } else {
                activity.cursorView.setVisibility(View.INVISIBLE);
            }
            activity.showCursor = !activity.showCursor;
        }
    }
}
