/*
 * Holds the activity it was constructed with and is registered in onStart for the set-ringtone
 * service's success and error broadcasts. onReceive compares the action against both and changes
 * nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52158$SetRingtoneReceiver
extends BroadcastReceiver {
    final Audio52158 activity;

    public Audio52158$SetRingtoneReceiver(Audio52158 activity) {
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
