/*
 * Receives ringtone-service results for the Audio52118 activity. Both the success action and the
 * error action are matched, but neither changes anything. The activity registers this receiver in
 * onStart and unregisters it in onStop.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52118$SetRingtoneReceiver extends BroadcastReceiver {
    final Audio52118 activity;

    public Audio52118$SetRingtoneReceiver(Audio52118 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET".equals(action)) {
            // no action needed

        } else if ("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR".equals(action)) {
            // no action needed
        }
    }
}
