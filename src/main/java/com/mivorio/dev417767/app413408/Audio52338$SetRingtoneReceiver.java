/*
 * Listens for the ringtone service's success and error broadcasts on behalf of the audio screen;
 * both action branches are empty, so a received broadcast changes nothing on the screen.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52338$SetRingtoneReceiver extends BroadcastReceiver {
    final Audio52338 activity;

    public Audio52338$SetRingtoneReceiver(Audio52338 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET".equals(action)) {
        } else if ("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR".equals(action)) {
        }
    }
}
