/*
 * Broadcast receiver type that keeps a package-visible reference to an Audio52892 activity in its
 * activity field.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52892$AudioCacheServiceReceiver extends BroadcastReceiver {
    Audio52892 activity;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
