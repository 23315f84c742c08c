/*
 * Cancelling the loading dialog stops a running load. If a loadTask exists, it is cancelled with
 * interruption allowed, its reference and trackInfoItem are cleared, and the loading dialog is
 * removed. With no loadTask, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelTaskListener2
implements DialogInterface.OnCancelListener
{
 DialogCancelTaskListener2(final Audio52135 activity)
 {
						this.activity = activity;
 }
 public final void onCancel(final DialogInterface dialog)
 {
						if(activity.loadTask != null)
						{
									activity.loadTask.cancel(true);
									activity.loadTask = null;
									activity.trackInfoItem = null;
									activity.removeDialog(Audio52135.DIALOG_GETTING_TRACK_INFO);
						}
 }
final Audio52135 activity;
}
