/*
 * Clears the owner's trackInfoShown flag when the dialog is cancelled, so the track-info dialog no
 * longer counts as open.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagOnCancelAlt implements DialogInterface.OnCancelListener {
    final Audio52332 owner;

    DismissFlagOnCancelAlt(Audio52332 audio52332) {
        super();
        owner = audio52332;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        owner.trackInfoShown = false;
    }
}
