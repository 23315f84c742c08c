/*
 * When its dialog is cancelled, it resets the Audio52135 activity's showingTrackInfo flag to
 * false. The dialog argument is not used.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelFlagListener
    implements DialogInterface.OnCancelListener
{
 DialogCancelFlagListener(final Audio52135 activity)
 {
						this.activity = activity;
 }
	 
	public final void onCancel(DialogInterface dialog)
	{
						activity.showingTrackInfo = false;
	}
final Audio52135 activity;
}
