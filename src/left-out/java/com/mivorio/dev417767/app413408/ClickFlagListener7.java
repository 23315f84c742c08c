package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * {@link DialogInterface.OnClickListener} used to reset the activity's
 * trackInfoShowing flag when the user presses one of the buttons on the dialog.
 */
final class ClickFlagListener7 implements DialogInterface.OnClickListener {
    final Audio57218 activity;

    /**
     * Creates a new {@link ClickFlagListener7} instance
     * @param activity Reference to the parent activity
     */
    ClickFlagListener7(final Audio57218 activity) {
        this.activity = activity;
    }

    /**
     * Every button clears the flag the same way, because which is ignored.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        /* Clear the showing dialog flag */
        activity.trackInfoShowing = false;
    }
}
