/*
 * Only calls Audio52072.isCacheProgressEnabled on each broadcast and drops its constant false
 * result, so receiving changes nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52072$AudioCacheServiceReceiver extends BroadcastReceiver
{

    Audio52072 activity;

    public void onReceive(Context context, Intent intent)
    {
        Audio52072.isCacheProgressEnabled();
    }
}
