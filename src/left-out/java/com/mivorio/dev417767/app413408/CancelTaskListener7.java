/*
 * When its dialog is cancelled, stops Audio52150's trackInfoTask if one exists, runs two follow-up
 * calls and discards managed dialog 3; with no task nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskListener7 implements DialogInterface.OnCancelListener {
    final Audio52150 audio;

    CancelTaskListener7(Audio52150 audio) {
        this.audio = audio;
    }

    public final void onCancel(DialogInterface dialog) {
        if (this.audio.trackInfoTask != null) {
            this.audio.trackInfoTask.cancel(true);
            Audio52150.access$5100(audio);
            Audio52150.access$4400(audio);
            audio.removeDialog(3);
        }
    }
}
