/*
 * Clears the activity's dialogShown flag on any dialog button click. The which argument is
 * ignored, so every button has the same effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio57224DismissFlagClickListener implements DialogInterface.OnClickListener {

    final Audio57224 activity;

    Audio57224DismissFlagClickListener(final Audio57224 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.dialogShown = false;
    }
}
