/*
 * Receives cache-service broadcasts for the Audio52118 activity, but its onReceive body is empty,
 * so no broadcast it gets changes anything.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52118$AudioCacheServiceReceiver extends BroadcastReceiver {
    Audio52118 activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        // cache service broadcasts need no handling here
    }
}
