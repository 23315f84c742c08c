/*
 * Clears the activity's infoDialogShown flag when a dialog button is pressed, marking the info
 * dialog as closed.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class AudioStreamDialogOkListener implements DialogInterface.OnClickListener {
  final Audio52294 activity;

  AudioStreamDialogOkListener(Audio52294 audio) {
    activity = audio;
  }

  public final void onClick(DialogInterface dialog, int which) {
    activity.infoDialogShown = false;
  }
}
