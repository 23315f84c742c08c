package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Clears dialogShowing when a button closes the info dialog.
 */
final class DialogClickListener9 implements DialogInterface.OnClickListener
{
    final Audio52289 activity;
    
    DialogClickListener9(final Audio52289 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        this.activity.dialogShowing = false;
    }
}
