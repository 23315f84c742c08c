/*
 * Clears Audio51642's infoDialogShowing flag when any dialog button is clicked, whatever the which
 * value passed in.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

@SuppressWarnings({"rawtypes", "unchecked"})
final class DialogDismissClickListener2 implements DialogInterface.OnClickListener
{
	final Audio51642 activity;
	
	DialogDismissClickListener2(Audio51642 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		activity.infoDialogShowing = false;
	}
}
