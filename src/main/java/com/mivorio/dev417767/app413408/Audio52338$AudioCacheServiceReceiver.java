/*
 * Broadcast receiver that holds a reference to the audio screen; every broadcast it receives is
 * left without effect.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52338$AudioCacheServiceReceiver extends BroadcastReceiver {
    Audio52338 activity;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
