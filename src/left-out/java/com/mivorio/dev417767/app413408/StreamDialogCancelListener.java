/*
 * Clears Audio52122's infoDialogShown flag when the info dialog is cancelled, so the screen
 * records the dialog as no longer shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class StreamDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final Audio52122 audio;
  
  StreamDialogCancelListener(Audio52122 audio)
  {
    this.audio = audio;
  }
  
  @Override
  public final void onCancel(DialogInterface dialog)
  {
    this.audio.infoDialogShown = false;
  }
}
