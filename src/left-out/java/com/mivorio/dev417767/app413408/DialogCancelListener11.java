package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Clears dialogShowing when the info dialog is dismissed by cancelling.
 */
final class DialogCancelListener11 implements DialogInterface.OnCancelListener
{
    final Audio52289 activity;
    
    DialogCancelListener11(final Audio52289 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.activity.dialogShowing = false;
    }
}
