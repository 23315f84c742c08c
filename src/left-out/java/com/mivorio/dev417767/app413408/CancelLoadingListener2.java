package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * {@link DialogInterface.OnCancelListener} used to cancel the pending track
 * info task and dismiss the loading dialog when the loading dialog is
 * cancelled.
 */
final class CancelLoadingListener2 implements DialogInterface.OnCancelListener {
    final Audio57218 activity;

    /**
     * Creates a new {@link CancelLoadingListener2} instance
     * @param activity Reference to the parent activity
     */
    CancelLoadingListener2(final Audio57218 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        // With no task there is nothing to cancel, and the dialogs are then left as they are.
        if(activity.trackInfoTask != null) {
            // cancel(true) may interrupt the worker thread. The dialog cleanup below runs whatever
            // the task was doing.
            activity.trackInfoTask.cancel(true);
            activity.removeLoadDialog();
            activity.stopLoadDialog();
            activity.removeDialog(3);
        }
    }
}
