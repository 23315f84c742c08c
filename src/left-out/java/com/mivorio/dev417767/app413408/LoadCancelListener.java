/*
 * When the dialog is cancelled, cancels a running infoTask with interruption, resets the loading
 * state, clears track info and removes dialog 3; with no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LoadCancelListener
  implements DialogInterface.OnCancelListener
{
  final Audio52121 audio;
  
  LoadCancelListener(Audio52121 audio)
  {
    this.audio = audio;
  }
  
  @Override
  public final void onCancel(DialogInterface dialog)
  {
    if (this.audio.infoTask != null)
    {
      this.audio.infoTask.cancel(true);
      Audio52121.showLoadingState(this.audio);
      Audio52121.clearTrackInfo(this.audio);
      this.audio.removeDialog(3);
    }
  }
}
