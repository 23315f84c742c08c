/*
 * Clears the activity's infoShowing flag on any button click in its dialog; which button was
 * pressed is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {
  final Audio52140 activity;

  DialogOkListener(Audio52140 activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.infoShowing = false;
  }
}
