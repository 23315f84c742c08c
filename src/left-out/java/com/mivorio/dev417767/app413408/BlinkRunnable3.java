/*
 * Toggles blinkView on each run, showing it when blinkVisible is set and hiding it otherwise, then
 * flips the flag so the next run does the opposite.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable3
  implements Runnable
{
  final Audio52122 audio;
  
  BlinkRunnable3(Audio52122 audio)
  {
    this.audio = audio;
  }
  
  @Override
  public final void run()
  {
    if (this.audio.blinkView != null)
    {
      if (this.audio.blinkVisible) {
        this.audio.blinkView.setVisibility(0);
      } else {
        this.audio.blinkView.setVisibility(4);
      }
      this.audio.blinkVisible = !this.audio.blinkVisible;
    }
  }
}
