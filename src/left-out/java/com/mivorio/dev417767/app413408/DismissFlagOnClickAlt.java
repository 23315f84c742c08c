/*
 * Clears the owner's trackInfoShown flag when a dialog button is clicked, so the track-info dialog
 * no longer counts as open.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissFlagOnClickAlt implements DialogInterface.OnClickListener {
    final Audio52332 owner;

    DismissFlagOnClickAlt(Audio52332 audio52332) {
        super();
        owner = audio52332;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        owner.trackInfoShown = false;
    }
}
