/*
 * Receives the ringtone service's success and error broadcasts for Audio52135; onReceive compares
 * the action with those two names and changes no state.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52135$SetRingtoneReceiver extends BroadcastReceiver {
    final Audio52135 activity;

    public Audio52135$SetRingtoneReceiver(Audio52135 activity) {
        super();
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
