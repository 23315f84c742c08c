/*
 * When the dialog is cancelled while an info task exists, the task is cancelled with interruption
 * allowed, info and stream state are reset, and dialog 3 is removed. With no task set, a cancel
 * does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskDialogListener3 implements DialogInterface.OnCancelListener
{
	final Audio57217 audio;
	
	CancelTaskDialogListener3(Audio57217 outer)
	{
		audio = outer;
	}

	public final void onCancel(DialogInterface dialog)
	{
		if (audio.infoTask != null)
		{
			audio.infoTask.cancel(true);
			Audio57217.resetInfoState(audio);
			Audio57217.clearStreamInfo(audio);
			audio.removeDialog(3);
		}
	}
}
