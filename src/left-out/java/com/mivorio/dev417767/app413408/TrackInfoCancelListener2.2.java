/*
 * When the dialog is cancelled and a cache refresh task exists, cancels that task with
 * interruption allowed. It then refreshes the views, clears the dialog state and removes dialog 3.
 * With no task, cancelling does nothing here.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TrackInfoCancelListener2 implements DialogInterface.OnCancelListener {
    final Audio52082 activity;

    TrackInfoCancelListener2(Audio52082 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (activity.cacheRefreshTask != null) {
            activity.cacheRefreshTask.cancel(true);
            Audio52082.refreshViews(activity);
            Audio52082.clearDialogState(activity);
            activity.removeDialog(3);
        }
    }
}
