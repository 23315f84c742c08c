/*
 * Listens, for the Audio52162 screen, for the two result actions of SetRingtoneService, ringtone
 * set and error; the screen registers it in onStart. onReceive matches the action but takes no
 * step in either case.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52162$SetRingtoneReceiver extends BroadcastReceiver {
    final Audio52162 activity;
    
    public Audio52162$SetRingtoneReceiver(Audio52162 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        
        if ("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET".equals(action)) {
        }
        else if ("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR".equals(action)) {
        }
    }
}
