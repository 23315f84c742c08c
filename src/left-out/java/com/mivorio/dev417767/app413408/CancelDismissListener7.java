/*
 * Cancel listener that clears the activity's showingTrackInfo flag whenever the dialog it is
 * attached to is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelDismissListener7 implements DialogInterface.OnCancelListener {
    final  Audio57234 activity;

    CancelDismissListener7(final Audio57234 activity) {
        this.activity = activity;
    }

    public final void onCancel(final DialogInterface dialog) {
        activity.showingTrackInfo = false;
    }
}
