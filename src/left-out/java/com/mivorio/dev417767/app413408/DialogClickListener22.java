/*
 * Clears the activity's metadataDialogShown flag when any dialog button is clicked, whichever
 * button which names.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

class DialogClickListener22 implements DialogInterface.OnClickListener {
    final Audio52096 activity;

    DialogClickListener22(Audio52096 activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.metadataDialogShown = false;
    }
}
