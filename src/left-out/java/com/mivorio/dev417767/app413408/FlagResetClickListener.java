/*
 * Any button click on the dialog sets the activity's showingTrackInfo flag back to false,
 * whichever button id was pressed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class FlagResetClickListener implements DialogInterface.OnClickListener {
  final Audio52297 activity;
  
  FlagResetClickListener(Audio52297 activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int id) {
    this.activity.showingTrackInfo = false;
  }
}
