package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * {@link DialogInterface.OnCancelListener} used to cancel the pending track
 * info task and dismiss the loading dialog when the loading dialog is
 * cancelled.
 */
final class CancelLoadingListenerAlt implements DialogInterface.OnCancelListener {
    final Audio57219 activity;

    /**
     * Creates a new {@link CancelLoadingListenerAlt} instance
     * @param activity Reference to the parent activity
     */
    CancelLoadingListenerAlt(final Audio57219 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        // Without a task nothing is cancelled and the dialogs are left as they are.
        if(activity.trackInfoTask != null) {
            // cancel(true) may interrupt the worker thread. The cleanup runs regardless.
            activity.trackInfoTask.cancel(true);
            activity.removeLoadDialog();
            activity.stopLoadDialog();
            activity.removeDialog(3);
        }
    }
}
