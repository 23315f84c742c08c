/*
 * Any button in the dialog clears showingTrackInfo, because the button index passed as which is
 * never read.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListener2 implements DialogInterface.OnClickListener {

    DialogClickListener2(Audio52130 activity) {
		audio = activity;
	}

    public final void onClick(DialogInterface dialog, int which) {
        audio.showingTrackInfo = false;
    }

    final Audio52130 audio;
}
