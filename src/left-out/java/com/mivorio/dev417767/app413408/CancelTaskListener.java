/*
 * When the info dialog is cancelled, stops the parent's running info task with interruption,
 * clears it through clearInfoTask, hides the info and removes dialog 3. With no task pending,
 * nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener implements DialogInterface.OnCancelListener
{
	// ---------------------------------------------------------------
	// Local objects

    final Audio52112 audio;

	// ---------------------------------------------------------------
	// Construction

    CancelTaskListener(Audio52112 parent)
    {
    	audio = parent;
    }

	// ---------------------------------------------------------------
	// OnCancelListener implementation

    @Override
    public void onCancel(DialogInterface dialog)
    {
        if (audio.infoTask != null)
        {
            audio.infoTask.cancel(true);
            audio.clearInfoTask();
            audio.hideInfo();
            audio.removeDialog(3);
        }
    }
}
