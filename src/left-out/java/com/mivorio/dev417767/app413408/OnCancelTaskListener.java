/*
 * When the dialog is cancelled, cancels audio.metadataTask with interruption, calls access$5100
 * and access$4400 and removes dialog 3. With no task, it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class OnCancelTaskListener implements DialogInterface.OnCancelListener {
	final Audio52292 audio;
	
	OnCancelTaskListener(final Audio52292 audio) {
		this.audio = audio;
	}
	
	public void onCancel(DialogInterface dialog) {
		if (audio.metadataTask != null) {
			audio.metadataTask.cancel(true);
        	Audio52292.access$5100(audio);
        	Audio52292.access$4400(audio);
        	audio.removeDialog(3);
        }
	}
}
