/*
 * When its dialog is cancelled, cancels the info task with interruption allowed, calls access$5100
 * and access$4400, and removes dialog 3; with no task, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CacheTaskCancelListener implements DialogInterface.OnCancelListener {
	final Audio52115 audio;

	public final void onCancel(DialogInterface dialoginterface)
	{
		if(audio.infoTask != null) {
			audio.infoTask.cancel(true);
			Audio52115.access$5100(audio);
			Audio52115.access$4400(audio);
			audio.removeDialog(3);
		}
	}

	CacheTaskCancelListener(Audio52115 audio52115)
	{
		audio = audio52115;
	}
}
