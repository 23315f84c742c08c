/*
 * Broadcast receiver whose onReceive only calls Audio52158.shouldRefreshCache, which returns
 * false, so a broadcast changes no state.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52158$AudioCacheServiceReceiver extends BroadcastReceiver {
    Audio52158 activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        Audio52158.shouldRefreshCache();
    }
}
