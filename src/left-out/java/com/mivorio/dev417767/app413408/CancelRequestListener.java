/*
 * On dialog cancel, cancels the activity's refreshTask with interruption allowed, updates and
 * resets the info, and removes dialog 3. If no task is set, it does nothing at all.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelRequestListener implements android.content.DialogInterface.OnCancelListener {

    final Audio52317 activity;

    CancelRequestListener(Audio52317 audio52317) {
        activity = audio52317;
    }

    @Override
    public final void onCancel(DialogInterface dialogintarface) {
        if(activity.refreshTask != null) {
            activity.refreshTask.cancel(true);
            Audio52317.updateInfoDialog(activity);
            Audio52317.resetInfo(activity);
            activity.removeDialog(3);
        }
    }
}
