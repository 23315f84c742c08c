/*
 * Toggles the activity's indicator: each run shows or hides blinkView from blinkOn and then flips
 * blinkOn, so successive runs alternate; nothing happens while blinkView is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class AudioPlayerIndicatorBlinkTask implements Runnable {
  final Audio52293 activity;

  AudioPlayerIndicatorBlinkTask(Audio52293 audio) {
    activity = audio;
  }

  public final void run() {
    if (activity.blinkView != null) {
      if (activity.blinkOn)
        activity.blinkView.setVisibility(View.VISIBLE);
      else
        activity.blinkView.setVisibility(View.INVISIBLE);

      activity.blinkOn = !activity.blinkOn;
    }
  }
}
