/*
 * Clears the activity's dialogShown flag when the dialog is cancelled, the same reset
 * ClickFlagListener2 makes on a button click.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelFlagListener2 implements DialogInterface.OnCancelListener {
    final Audio52146 activity;
    
    CancelFlagListener2(Audio52146 activity){
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.dialogShown = false;
    }
}
