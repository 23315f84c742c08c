/*
 * On dialog cancel, and only if a refresh task exists, cancels it with interruption allowed,
 * refreshes the info dialog, clears pending state and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener9 implements DialogInterface.OnCancelListener
{
	final Audio52160 activity;

	CancelTaskListener9(Audio52160 ba)
	{
		activity = ba;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		if (activity.refreshTask != null)
		{
			activity.refreshTask.cancel(true);
			activity.refreshInfoDialog();
			activity.clearPending();
			activity.removeDialog(3);
		}
	}
}
