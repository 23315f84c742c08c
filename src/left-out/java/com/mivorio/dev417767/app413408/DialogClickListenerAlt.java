/*
 * Any button press in the dialog clears showingTrackInfo, because the button index is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogClickListenerAlt implements DialogInterface.OnClickListener {

    DialogClickListenerAlt(Audio52131 a) {
        audio = a;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        audio.showingTrackInfo = false;
    }

    final Audio52131 audio;
}
