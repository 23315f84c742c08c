/*
 * Clears Audio52121's infoDialogShown flag when the info dialog is cancelled, so the screen
 * records it as no longer shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DialogCancelListener2
  implements DialogInterface.OnCancelListener
{
  final Audio52121 audio;
  
  DialogCancelListener2(Audio52121 audio)
  {
    this.audio = audio;
  }
  
  @Override
  public final void onCancel(DialogInterface dialog)
  {
    this.audio.infoDialogShown = false;
  }
}
