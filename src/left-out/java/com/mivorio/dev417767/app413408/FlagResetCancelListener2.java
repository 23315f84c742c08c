/*
 * When the dialog is cancelled, for example with the back key, showingTrackInfo is set back to
 * false in the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class FlagResetCancelListener2 implements DialogInterface.OnCancelListener {
  final Audio52298 activity;
  
  FlagResetCancelListener2(Audio52298 activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onCancel(DialogInterface dialog) {
    this.activity.showingTrackInfo = false;
  }
}
