package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Progress dialog {@link DialogInterface.OnCancelListener} which cancels the metadata task if
 * necessary.
 */
final class TaskCancelListenerAlt2 implements DialogInterface.OnCancelListener {
    /**
     * Save the reference to the hosting activity.
     */
    final Audio52095 activity;

    /**
     * Return a new instance.
     *
     * @param host Hosting activity reference.
     */
    TaskCancelListenerAlt2(final Audio52095 host) {
        /*
         * Save the reference to the hosting activity.
         */
        this.activity = host;
    }

    /*
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
     */
    @Override
    public final void onCancel(final DialogInterface dialog) {
        // With no task running there is nothing to cancel and the dialog is left as is.
        if (this.activity.trackInfoTask != null) {
            // Passing true lets a running lookup thread be interrupted as well as skipping its
            // result.
            this.activity.trackInfoTask.cancel(true);
            // The request is finished and the task cleared before the dialog is removed, so no
            // callback reopens it.
            Audio52095.finishTrackInfoRequest(this.activity);
            Audio52095.clearTrackInfoTask(this.activity);
            this.activity.removeDialog(3);
        }
    }
}
