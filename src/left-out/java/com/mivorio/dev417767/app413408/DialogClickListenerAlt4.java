package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Clears the track info flag when the track info dialog's button is clicked.
 */
final class DialogClickListenerAlt4 implements DialogInterface.OnClickListener {
    /**
     * Save the reference to the hosting activity.
     */
    final Audio52095 activity;

    /**
     * Return a new instance.
     *
     * @param host Hosting activity reference.
     */
    DialogClickListenerAlt4(final Audio52095 host) {
        /*
         * Save the reference to the hosting activity.
         */
        this.activity = host;
    }

    /*
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Any button closes the dialog, so the shown state is cleared whichever button was
        // pressed.
        this.activity.showingTrackInfo = false;
    }
}
