/*
 * Clears the owner's showingTrackInfo flag when the dialog it is attached to is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelFlagListener7 implements DialogInterface.OnCancelListener {
	final Audio52327 owner;

	CancelFlagListener7(Audio52327 owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.showingTrackInfo = false;
	}
}
