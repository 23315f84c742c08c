package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog interrupts the running info task and closes the dialog.
 */
final class InfoTaskCancelListener implements DialogInterface.OnCancelListener
{
    final Audio52289 activity;
    
    InfoTaskCancelListener(final Audio52289 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        // With no task running there is nothing to undo, so the dialog is left to close itself.
        if (this.activity.infoTask != null) {
            this.activity.infoTask.cancel(true);
            Audio52289.access$5100(this.activity);
            Audio52289.access$4400(this.activity);
            this.activity.removeDialog(3);
        }
    }
}
