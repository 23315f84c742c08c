/*
 * When the dialog is cancelled, for example with the back key, showingTrackInfo is set back to
 * false in the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class FlagResetCancelListener implements DialogInterface.OnCancelListener {
  final Audio52297 activity;
  
  FlagResetCancelListener(Audio52297 activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onCancel(DialogInterface dialog) {
    this.activity.showingTrackInfo = false;
  }
}
