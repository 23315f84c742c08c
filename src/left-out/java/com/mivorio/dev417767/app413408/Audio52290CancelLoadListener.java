/*
 * Handles cancellation of the loading dialog. When a cache refresh task exists, it cancels that
 * task with interruption, resets the loading state, clears the track-info task and removes dialog
 * 3. When no task exists, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class Audio52290CancelLoadListener implements DialogInterface.OnCancelListener {
    final Audio52290 audioActivity;

    Audio52290CancelLoadListener(Audio52290 audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (audioActivity.cacheRefreshTask != null) {
            audioActivity.cacheRefreshTask.cancel(true);
            audioActivity.resetLoadingState();
            audioActivity.clearTrackInfoTask();
            audioActivity.removeDialog(3);
        }
    }
}
