/*
 * When the loading dialog of Audio52334 is cancelled, cancels the running info task, ends loading,
 * drops the task and removes dialog 3. With no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class TaskCancelListener52334
    implements android.content.DialogInterface.OnCancelListener
{
    final Audio52334 audio;

    TaskCancelListener52334(Audio52334 audio)
    {
        this.audio = audio;
    }

    public final void onCancel(DialogInterface dialoginterface)
    {
        if (this.audio.infoTask != null)
        {
            // cancel(true) lets AsyncTask interrupt the worker thread if it is running.
            this.audio.infoTask.cancel(true);
            Audio52334.stopInfoLoading(this.audio);
            Audio52334.clearInfoTask(this.audio);
            this.audio.removeDialog(3);
        }
    }
}
