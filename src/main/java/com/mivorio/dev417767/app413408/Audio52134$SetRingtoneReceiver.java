/*
 * Listens for the ringtone service's success and error broadcasts while the activity is started;
 * it tells the two actions apart but changes nothing in the activity for either.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52134$SetRingtoneReceiver 
                    extends BroadcastReceiver {         
	final Audio52134 activity;
	   
	public Audio52134$SetRingtoneReceiver(Audio52134 activity) {
		this.activity = activity;
	}
   @Override
   public void onReceive(Context context, 
                         Intent intent) {
      String action = intent.getAction();
      if ("com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET".equals(action)) {
		} else if ("com.mivorio.dev417767.app413408.SetRingtoneService.ERROR".equals(action)) {
		}
   }
}
