/*
 * When the dialog is cancelled while an info task exists, cancels that task with interruption,
 * runs two activity helpers and removes dialog 3. With no task, the cancel does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelMetadataListener implements DialogInterface.OnCancelListener {
   final Audio52127 audio;

   CancelMetadataListener(Audio52127 audio) {
      this.audio = audio;
   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      if(audio.infoTask != null) {
    	  audio.infoTask.cancel(true);
    	  Audio52127.access$5100(audio);
    	  Audio52127.access$4400(audio);
    	  audio.removeDialog(3);
      }

   }
}
