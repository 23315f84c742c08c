/*
 * Clears the parent's infoPending flag on any dialog button press. The button argument is ignored,
 * so every button has the same effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
	// ---------------------------------------------------------------
	// Local objects

    final Audio52112 audio;

	// ---------------------------------------------------------------
	// Construction

    DismissClickListener(Audio52112 parent)
    {
    	audio = parent;
    }

	// ---------------------------------------------------------------
	// OnClickListener implementation

    @Override
    public void onClick(DialogInterface dialog, int button)
    {
        audio.infoPending = false;
    }
}
