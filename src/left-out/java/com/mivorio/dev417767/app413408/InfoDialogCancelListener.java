/*
 * Clears infoDialogVisible when the dialog it listens to is cancelled, for example with the back
 * key.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class InfoDialogCancelListener implements DialogInterface.OnCancelListener {
	final Audio52115 audio;

	public final void onCancel(DialogInterface dialoginterface)
	{
		audio.infoDialogVisible = false;
	}

	InfoDialogCancelListener(Audio52115 audio52115)
	{
		audio = audio52115;
	}
}
