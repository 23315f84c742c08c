/*
 * Marks the activity as showing no dialog when a dialog using this listener is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelFlagListener3 implements DialogInterface.OnCancelListener {
    final Audio52149 audio;

    CancelFlagListener3(Audio52149 a) {
        audio = a;
    }

    public final void onCancel(DialogInterface dialog) {
        audio.dialogVisible = false;
    }
}
