/*
 * Clears Audio52122's infoDialogShown flag when the dialog's button is pressed, which matches what
 * cancelling the dialog does.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class StreamDialogOkListener
  implements DialogInterface.OnClickListener
{
  final Audio52122 audio;
  
  StreamDialogOkListener(Audio52122 audio)
  {
    this.audio = audio;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.audio.infoDialogShown = false;
  }
}
