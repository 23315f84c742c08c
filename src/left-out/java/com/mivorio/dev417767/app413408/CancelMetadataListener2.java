/*
 * On dialog cancel, if an info task is present it is cancelled with interruption, then two
 * activity helpers run and dialog 3 is removed. Otherwise the cancel is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelMetadataListener2 implements DialogInterface.OnCancelListener {
   final Audio52128 audio;

   CancelMetadataListener2(Audio52128 audio) {
      this.audio = audio;
   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      if(audio.infoTask != null) {
    	  audio.infoTask.cancel(true);
    	  Audio52128.access$5100(audio);
    	  Audio52128.access$4400(audio);
    	  audio.removeDialog(3);
      }

   }
}
