/*
 * Each run sets blinkView to VISIBLE (0) when blinkVisible is true or INVISIBLE (4) otherwise,
 * then inverts the flag, so runs alternate. A null view leaves the flag as is.
 */
package com.mivorio.dev417767.app413408;

final class VisibilityToggleTask implements Runnable {
  final AudioActivity activity;

  VisibilityToggleTask(AudioActivity paramAudioActivity) {
    this.activity = paramAudioActivity;
  }

  public final void run() {
    if (this.activity.blinkView != null) {
      if (this.activity.blinkVisible == true)
        this.activity.blinkView.setVisibility(0);
      else
        this.activity.blinkView.setVisibility(4);
      AudioActivity localAudioActivity = this.activity;
      boolean bool = false;
      if (!this.activity.blinkVisible)
        bool = true;
      localAudioActivity.blinkVisible = bool;
    }
  }
}
