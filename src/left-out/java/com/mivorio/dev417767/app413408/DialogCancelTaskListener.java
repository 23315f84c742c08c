/*
 * Runs only when a load task exists: it cancels that task with interruption, hides and resets the
 * dialog state and fields, then removes dialog 3. With no task, cancelling does nothing here.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelTaskListener implements android.content.DialogInterface.OnCancelListener {
    final Audio52116 audioActivity;

    DialogCancelTaskListener(Audio52116 activity) {
        audioActivity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if(audioActivity.loadTask != null) {
            audioActivity.loadTask.cancel(true);
            Audio52116.hideDialogState(audioActivity);
            Audio52116.resetDialogFields(audioActivity);
            audioActivity.removeDialog(3);
        }
    }
}
