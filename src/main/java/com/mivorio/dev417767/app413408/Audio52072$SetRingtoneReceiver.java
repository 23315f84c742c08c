/*
 * Receives SetRingtoneService's RINGTONE_SET and ERROR broadcasts once onStart registers it; it
 * compares the action with both names but changes no state and shows nothing for either.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52072$SetRingtoneReceiver extends BroadcastReceiver
{
    final Audio52072 activity;

    public Audio52072$SetRingtoneReceiver(Audio52072 activity)
    {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if(!"com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET".equals(action))
        {
            "com.mivorio.dev417767.app413408.SetRingtoneService.ERROR".equals(action);
        }
    }
}
