/*
 * Click listener for a dialog button that clears LegacyActivity's infoDialogShown flag, so the
 * info dialog counts as no longer shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LegacyResetPlayFlagOnClick implements DialogInterface.OnClickListener {
    final LegacyActivity activity;

    LegacyResetPlayFlagOnClick(LegacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.infoDialogShown = false;
    }
}
