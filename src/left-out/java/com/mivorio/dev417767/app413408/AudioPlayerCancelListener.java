/*
 * Clears the activity's infoDialogShown flag when its info dialog is cancelled, so it is no longer
 * treated as open.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class AudioPlayerCancelListener implements DialogInterface.OnCancelListener {
  final Audio52293 activity;

  AudioPlayerCancelListener(Audio52293 audio) {
    activity = audio;
  }

  public final void onCancel(DialogInterface dialog) {
    activity.infoDialogShown = false;
  }
}
