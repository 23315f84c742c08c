package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * {@link DialogInterface.OnClickListener} used to reset the activity's
 * trackInfoShowing flag when the user presses one of the buttons on the dialog.
 */
final class ClickFlagListenerAlt implements DialogInterface.OnClickListener {
    final Audio57219 activity;

    /**
     * Creates a new {@link ClickFlagListenerAlt} instance
     * @param activity Reference to the parent activity
     */
    ClickFlagListenerAlt(final Audio57219 activity) {
        this.activity = activity;
    }

    /**
     * The button index is ignored, so every button clears the flag.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        /* Clear the showing dialog flag */
        activity.trackInfoShowing = false;
    }
}
