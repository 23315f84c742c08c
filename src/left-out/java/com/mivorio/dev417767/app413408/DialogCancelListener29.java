package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Clears the track info flag when the track info dialog is cancelled.
 */
final class DialogCancelListener29 implements DialogInterface.OnCancelListener {
    /**
     * Save the reference to the hosting activity.
     */
    final Audio52093 activity;

    /**
     * Return a new instance.
     *
     * @param host Hosting activity reference.
     */
    DialogCancelListener29(final Audio52093 host) {
        /*
         * Save the reference to the hosting activity.
         */
        this.activity = host;
    }

    /*
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
     */
    @Override
    public final void onCancel(final DialogInterface dialog) {
        // Cancelling the dialog, by back key or outside touch, ends the shown state so it is not
        // restored later.
        this.activity.showingTrackInfo = false;
    }
}
