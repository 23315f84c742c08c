/*
 * Extends BroadcastReceiver and keeps a reference to the Audio52162 screen, but onReceive takes no
 * action for any intent.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52162$AudioCacheServiceReceiver extends BroadcastReceiver {
    Audio52162 activity;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
