/*
 * Clears the activity's detailsShown flag whenever the dialog it is attached to is cancelled,
 * whatever the cause.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener23 implements DialogInterface.OnCancelListener {
    final Audio57210 activity;
    
    DialogCancelListener23(Audio57210 activity) {
        this.activity = activity;
    }
    
    public final void onCancel(DialogInterface dialog) {
        activity.detailsShown = false;
    }
}
