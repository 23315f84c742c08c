package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Clears the activity's trackInfoVisible flag when the dialog it is attached to is cancelled, for
 * example by the back key.
 */
final class CancelFlagListenerV2 implements DialogInterface.OnCancelListener {
    final Audio52099 activity;

    CancelFlagListenerV2(Audio52099 audio) {
        this.activity = audio;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.trackInfoVisible = false;
    }
}
