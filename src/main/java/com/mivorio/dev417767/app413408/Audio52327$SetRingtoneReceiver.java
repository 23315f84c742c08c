/*
 * Holds the audio screen so it can receive the ringtone service's result broadcasts; onReceive
 * reads the action and compares it with the set and error actions, but neither comparison changes
 * the screen.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52327$SetRingtoneReceiver
extends BroadcastReceiver {
    final Audio52327 activity;

    public Audio52327$SetRingtoneReceiver(Audio52327 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!"com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET".equals(action)) {
            "com.mivorio.dev417767.app413408.SetRingtoneService.ERROR".equals(action);
        }
    }
}
