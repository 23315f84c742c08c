/*
 * Clears the owner's trackInfoShown flag when the dialog is cancelled, so the track-info dialog no
 * longer counts as open.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagOnCancel implements DialogInterface.OnCancelListener {
    final Audio52331 owner;

    DismissFlagOnCancel(Audio52331 audio52331) {
        super();
        owner = audio52331;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        owner.trackInfoShown = false;
    }
}
