/*
 * Clears the activity's dialogShown flag when a dialog is cancelled, so the flag no longer claims
 * a dialog is open.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio57224DismissFlagCancelListener implements DialogInterface.OnCancelListener {

    final Audio57224 activity;

    Audio57224DismissFlagCancelListener(final Audio57224 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        this.activity.dialogShown = false;
    }
}
