/*
 * When its dialog is cancelled, this clears showingTrackInfo on the owner; no other owner field is
 * touched.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52157InfoCancelListener implements DialogInterface.OnCancelListener {
    final Audio52157 owner;

    Audio52157InfoCancelListener(Audio52157 context) {
        owner = context;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.showingTrackInfo = false;
    }
}
