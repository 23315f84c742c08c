/*
 * Clears the Audio52892 activity's showingTrackInfo flag when the dialog it listens to is
 * cancelled; nothing else is changed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerCancelListenerAlt implements DialogInterface.OnCancelListener {
	PlayerCancelListenerAlt(Audio52892 activity){
		
		super();
		this.activity = activity;

	}

	public void onCancel(DialogInterface dialogInterface) { 
		activity.showingTrackInfo = false;
	}

	private final Audio52892 activity;
	
}
