/*
 * Receiver that the activity registers in onStart for the ringtone service's RINGTONE_SET and
 * ERROR actions and unregisters in onStop. onReceive only compares the incoming action with those
 * two names and changes no state.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52892$SetRingtoneReceiver extends BroadcastReceiver {
    final Audio52892 activity;

    public Audio52892$SetRingtoneReceiver(Audio52892 activity) {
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
