package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * {@link DialogInterface.OnCancelListener} that resets the activity's
 * trackInfoShowing flag when the user cancels the dialog.
 */
final class CancelFlagListener9 implements DialogInterface.OnCancelListener {
    final Audio57218 activity;

    /**
     * Creates a new {@link CancelFlagListener9} instance
     * @param activity Reference to the parent activity
     */
    CancelFlagListener9(final Audio57218 activity) {
        this.activity = activity;
    }

    /**
     * Cancelling by back press or touch outside does not fire the click listener, so this listener
     * resets the flag for that case.
     */
    @Override
    public final void onCancel(final DialogInterface dialog) {
        /* Flag the dialog as not showing */
        activity.trackInfoShowing = false;
    }
}
