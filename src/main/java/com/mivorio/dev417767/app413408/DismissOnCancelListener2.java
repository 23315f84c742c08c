/*
 * Sets showingTrackInfo to false whenever the dialog this listener is attached to is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissOnCancelListener2 implements DialogInterface.OnCancelListener {
    DismissOnCancelListener2(final Audio52072 activity) {
        this.activity = activity;
    }

    public final void onCancel(final DialogInterface dialog) {
        activity.showingTrackInfo = false;
    }

    private final Audio52072 activity;
}
