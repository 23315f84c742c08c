/*
 * Removes dialog 3 from Audio52122 and shows a long toast saying the track info could not be
 * fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class StreamErrorToast
  implements Runnable
{
  final Audio52122 audio;
  
  StreamErrorToast(Audio52122 audio)
  {
    this.audio = audio;
  }
  
  @Override
  public final void run()
  {
    this.audio.removeDialog(3);
    Toast.makeText(this.audio, R.string.unable_to_get_track_info, 1).show();
  }
}
