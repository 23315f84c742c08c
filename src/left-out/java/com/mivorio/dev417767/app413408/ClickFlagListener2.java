/*
 * Clears the activity's dialogShown flag when any dialog button is clicked, whatever the which
 * value, so the dialog counts as closed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickFlagListener2 implements DialogInterface.OnClickListener {
    final Audio52146 activity;
    
    ClickFlagListener2(Audio52146 activity){
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.dialogShown = false;
    }
}
