/*
 * Listens for the ringtone service's success and error broadcasts for the activity, which
 * registers it in onStart and unregisters it in onStop; neither action changes anything here.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52130$SetRingtoneReceiver
  extends BroadcastReceiver
{
  final Audio52130 activity;
  
  public Audio52130$SetRingtoneReceiver(Audio52130 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    if (!"com.mivorio.dev417767.app413408.SetRingtoneService.RINGTONE_SET".equals(action)) {
      // 错误广播目前不做处理
      "com.mivorio.dev417767.app413408.SetRingtoneService.ERROR".equals(action);
    }
  }
}
