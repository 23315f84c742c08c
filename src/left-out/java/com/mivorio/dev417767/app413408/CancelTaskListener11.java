/*
 * On dialog cancel, cancels Audio52316's refreshTask, allowing interruption, then updates and
 * resets the info and removes dialog 3. With refreshTask null, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener11 implements android.content.DialogInterface.OnCancelListener {

    final Audio52316 activity;

    CancelTaskListener11(Audio52316 audio52316) {
        activity = audio52316;
    }

    @Override
    public final void onCancel(DialogInterface dialogintarface) {
        if(activity.refreshTask != null) {
            activity.refreshTask.cancel(true);
            Audio52316.updateInfoDialog(activity);
            Audio52316.resetInfo(activity);
            activity.removeDialog(3);
        }
    }
}
