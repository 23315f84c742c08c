/*
 * Clears the activity's showingTrackInfo flag when the dialog it listens to is cancelled; nothing
 * else is changed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerCancelListener4 implements android.content.DialogInterface.OnCancelListener {
	PlayerCancelListener4(Audio52398 activity) {
	    super();
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialogInterface) {
		activity.showingTrackInfo = false;
	}

	private final Audio52398 activity;
}
