/*
 * Clears trackInfoVisible on a click of any dialog button, whatever index i is passed, so every
 * button closes the info state alike.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ClickFlagListenerV2 implements DialogInterface.OnClickListener {
    final Audio52099 activity;

    ClickFlagListenerV2(Audio52099 audio) {
        this.activity = audio;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.trackInfoVisible = false;
    }
}
