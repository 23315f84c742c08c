/*
 * Sets showingTrackInfo to false when any button of the attached dialog is clicked, whichever
 * button it is.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissOnClickListener2 implements DialogInterface.OnClickListener {
    DismissOnClickListener2(final Audio52072 activity) {
        this.activity = activity;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        activity.showingTrackInfo = false;
    }

    private final Audio52072 activity;
}
