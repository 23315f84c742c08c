/*
 * Clears infoDialogShowing when a dialog button is clicked, so the screen no longer treats the
 * info dialog as open.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener16 implements DialogInterface.OnClickListener
{
	final Audio57217 audio;
	
	DialogClickListener16(Audio57217 outer)
	{
		audio = outer;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		audio.infoDialogShowing = false;
	}
}
