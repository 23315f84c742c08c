/*
 * Clears the activity's infoShown flag when any button of the attached dialog is clicked, whatever
 * the button index.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClearFlagClickListener implements android.content.DialogInterface.OnClickListener {

    final Audio52317 activity;

    ClearFlagClickListener(Audio52317 audio52317) {
        activity = audio52317;
    }

    @Override
    public final void onClick(DialogInterface dialogintarface, int i) {
        activity.infoShown = false;
    }
}
