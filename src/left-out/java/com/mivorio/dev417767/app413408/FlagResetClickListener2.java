/*
 * Any button click on the dialog sets the activity's showingTrackInfo flag back to false,
 * whichever button id was pressed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class FlagResetClickListener2 implements DialogInterface.OnClickListener {
  final Audio52298 activity;
  
  FlagResetClickListener2(Audio52298 activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int id) {
    this.activity.showingTrackInfo = false;
  }
}
