/*
 * A broadcast receiver that holds a field for the audio activity; its onReceive takes no action on
 * any intent it gets.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52398$AudioCacheServiceReceiver extends BroadcastReceiver {
    Audio52398 activity;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
