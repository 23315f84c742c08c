package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Clears the activity's trackInfoVisible flag when the dialog it is attached to is cancelled, for
 * example by the back key.
 */
final class CancelFlagListener11 implements DialogInterface.OnCancelListener {
    final Audio52098 activity;

    CancelFlagListener11(Audio52098 audio) {
        this.activity = audio;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.trackInfoVisible = false;
    }
}
