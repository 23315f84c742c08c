/*
 * Clears the activity's infoDialogShown flag when the info dialog is cancelled, so it is no longer
 * treated as open.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class AudioStreamCancelListener implements DialogInterface.OnCancelListener {
  final Audio52294 activity;

  AudioStreamCancelListener(Audio52294 audio) {
    activity = audio;
  }

  public final void onCancel(DialogInterface dialog) {
    activity.infoDialogShown = false;
  }
}
