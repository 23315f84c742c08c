/*
 * Clears detailsShown on any button click. The which argument is ignored, so every button has the
 * same effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener14 implements DialogInterface.OnClickListener {
    final Audio57210 activity;
    
    DialogClickListener14(Audio57210 activity) {
        this.activity = activity;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        activity.detailsShown = false;
    }
}
