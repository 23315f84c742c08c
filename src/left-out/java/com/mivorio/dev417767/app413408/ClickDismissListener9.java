/*
 * Dialog button listener that clears the activity's showingTrackInfo flag; the button argument is
 * ignored, so every button has the same effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickDismissListener9 implements DialogInterface.OnClickListener {
    final Audio57234 activity;

    ClickDismissListener9(final Audio57234 activity) {
        this.activity = activity;
    }

    public final void onClick(final DialogInterface dialog, final int button) {
        activity.showingTrackInfo = false;
    }
}
