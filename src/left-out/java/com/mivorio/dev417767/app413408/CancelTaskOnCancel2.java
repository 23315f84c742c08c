/*
 * When the dialog is cancelled, the running track-info task is cancelled, the list is refreshed,
 * the task reference is dropped, and dialog 3 is removed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskOnCancel2
	implements DialogInterface.OnCancelListener
{

	final Audio52321 activity;

	CancelTaskOnCancel2(Audio52321 audiocore52542) {
		super();
		this.activity = audiocore52542;
	}

	@Override
	public final void onCancel(DialogInterface dialog) 
	{
		  // With no task running, cancelling the dialog does nothing, and dialog 3 is not removed
		  // here.
		  if (activity.trackInfoTask != null)
		  {
		      // Passing true lets the task's thread be interrupted as well as flagged as
		      // cancelled.
		      activity.trackInfoTask.cancel(true);
		      activity.refreshListView();
		      activity.clearTrackInfoTask();
		      activity.removeDialog(3);
		  }
	}

}
