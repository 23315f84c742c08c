/*
 * When its dialog is cancelled, this clears showingTrackInfo on the owner; no other owner field is
 * touched.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52158InfoCancelListener implements DialogInterface.OnCancelListener {
    final Audio52158 owner;

    Audio52158InfoCancelListener(Audio52158 context) {
        owner = context;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.showingTrackInfo = false;
    }
}
