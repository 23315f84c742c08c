/*
 * Scrolls the given ScrollView to Audio52122's infoScrollY, reading the value at run time rather
 * than when the runnable was created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class StreamScrollRunnable
  implements Runnable
{
  final Audio52122 audio;
  final ScrollView view;
  
  StreamScrollRunnable(Audio52122 audio, ScrollView view)
  {
    this.audio = audio;
    this.view = view;
  }
  
  @Override
  public final void run()
  {
    this.view.scrollTo(0, this.audio.infoScrollY);
  }
}
