package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52072$SetRingtoneReceiver extends BroadcastReceiver
{
    final Audio52072 activity;

    public Audio52072$SetRingtoneReceiver(Audio52072 audio52072)
    {
        super();
        activity = audio52072;
    }

    /**
     * Receiver for the ringtone service's result broadcasts. It reads the action but currently
     * changes nothing.
     */
    public void onReceive(Context context, Intent intent)
    {
        String s = intent.getAction();
        if(!"com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET".equals(s))
        {
            "com.mivorio.dev417767.app413408.SetRingtoneService.ERROR".equals(s);
        }
    }
}
