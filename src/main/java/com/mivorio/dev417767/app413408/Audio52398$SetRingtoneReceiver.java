/*
 * Keeps the activity passed in and, once the activity registers it in onStart, receives the
 * ringtone service's success and error broadcasts; it tells them apart by action and changes
 * nothing for either.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52398$SetRingtoneReceiver extends BroadcastReceiver {
    final Audio52398 activity;

    public Audio52398$SetRingtoneReceiver(Audio52398 activity) {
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
