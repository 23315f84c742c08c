/*
 * Clears the owner's trackInfoShown flag when a dialog button is clicked, so the track-info dialog
 * no longer counts as open.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagOnClick implements DialogInterface.OnClickListener {
    final Audio52331 owner;

    DismissFlagOnClick(Audio52331 audio52331) {
        super();
        owner = audio52331;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        owner.trackInfoShown = false;
    }
}
