/*
 * On dialog cancel, stops Audio52134's pending info task with interruption, clears both it and
 * trackInfoItem, and removes dialog 3. Without a pending task, nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener
    implements DialogInterface.OnCancelListener 
{
 CancelTaskListener(final Audio52134 activity)
 {
						this.activity = activity;
 }
	@Override
 public final void onCancel(DialogInterface dialog) 
 {
						if(activity.pendingInfoTask != null)
						{
									activity.pendingInfoTask.cancel(true);
									activity.trackInfoItem = null;
									activity.pendingInfoTask = null;
									activity.removeDialog(3);
						}
 }
final Audio52134 activity;
}
