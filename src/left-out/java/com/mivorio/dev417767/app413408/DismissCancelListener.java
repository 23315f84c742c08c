/*
 * Clears the parent's infoPending flag when the dialog is cancelled, for example with the back
 * key, so the info dialog no longer counts as pending.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissCancelListener implements DialogInterface.OnCancelListener
{
	// ---------------------------------------------------------------
	// Local objects

    final Audio52112 audio;

	// ---------------------------------------------------------------
	// Construction

    DismissCancelListener(Audio52112 parent)
    {
    	audio = parent;
    }

	// ---------------------------------------------------------------
	// OnCancelListener implementation

    @Override
    public void onCancel(DialogInterface dialog)
    {
        audio.infoPending = false;
    }
}
