/*
 * When its dialog is cancelled, it sets the Audio52134 activity's showingTrackInfo flag to false,
 * so the track info no longer counts as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelFlagListener
implements android.content.DialogInterface.OnCancelListener
{
 CancelFlagListener(final Audio52134 activity)
 {
						this.activity = activity;
 }
	@Override
	public final void onCancel(final DialogInterface dialog)
	{
						activity.showingTrackInfo = false;
	}

final Audio52134 activity;
}
