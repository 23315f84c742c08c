/*
 * Clears infoDialogVisible when the dialog button it is attached to is clicked; which button was
 * clicked is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class InfoDialogOkListener implements DialogInterface.OnClickListener {
	final Audio52115 audio;

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		audio.infoDialogVisible = false;
	}

	InfoDialogOkListener(Audio52115 audio52115)
	{
		audio = audio52115;
	}
}
