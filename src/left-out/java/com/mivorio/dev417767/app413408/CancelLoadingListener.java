/*
 * Handles cancelling of dialog 3 on AudioActivity: when an info task exists, it cancels the task
 * with interruption allowed, runs the access$5100 and access$4400 hooks and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelLoadingListener implements DialogInterface.OnCancelListener {
        final AudioActivity activity;

        CancelLoadingListener(final AudioActivity activitya) {
            activity = activitya;
        }

        public final void onCancel(final DialogInterface dialog) {
            // With no task, the listener does nothing.
            if (activity.infoTask != null) {
                activity.infoTask.cancel(true);
                AudioActivity.access$5100(activity);
                AudioActivity.access$4400(activity);
                activity.removeDialog(3);
            }
        }
    }
