/*
 * Each run sets the activity's blinkView to VISIBLE (0) when blinkVisible is true or INVISIBLE (4)
 * when false, then flips the flag, so successive runs alternate. A null blinkView leaves the flag
 * unchanged.
 */
package com.mivorio.dev417767.app413408;

final class SecondaryVisibilityToggleTask implements Runnable {
  final SecondaryAudioActivity activity;

  SecondaryVisibilityToggleTask(SecondaryAudioActivity paramSecondaryAudioActivity) {
    this.activity = paramSecondaryAudioActivity;
  }

  public final void run() {
    if (this.activity.blinkView != null) {
      if (this.activity.blinkVisible == true)
        this.activity.blinkView.setVisibility(0);
      else
        this.activity.blinkView.setVisibility(4);
      SecondaryAudioActivity localAudioActivity = this.activity;
      boolean bool = false;
      if (this.activity.blinkVisible == false)
        bool = true;
      localAudioActivity.blinkVisible = bool;
    }
  }
}
