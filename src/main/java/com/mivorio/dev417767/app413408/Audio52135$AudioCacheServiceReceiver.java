package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered nowhere in this activity; receives cache broadcasts with no effect.
 */
public class Audio52135$AudioCacheServiceReceiver extends BroadcastReceiver {
    Audio52135 activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Cache broadcasts are received but need no handling here.
    }
}
