package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * {@link DialogInterface.OnCancelListener} that resets the activity's
 * trackInfoShowing flag when the user cancels the dialog.
 */
final class CancelFlagListenerAlt implements DialogInterface.OnCancelListener {
    final Audio57219 activity;

    /**
     * Creates a new {@link CancelFlagListenerAlt} instance
     * @param activity Reference to the parent activity
     */
    CancelFlagListenerAlt(final Audio57219 activity) {
        this.activity = activity;
    }

    /**
     * Cancelling does not fire the click listener, so this one clears the flag for that case.
     */
    @Override
    public final void onCancel(final DialogInterface dialog) {
        /* Flag the dialog as not showing */
        activity.trackInfoShowing = false;
    }
}
