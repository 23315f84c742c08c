/*
 * Toggles the activity's indicator: each run shows or hides blinkView from blinkOn and then flips
 * blinkOn, so successive runs alternate; nothing happens while blinkView is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class StreamIndicatorBlinkTask implements Runnable {
  final Audio52294 activity;

  StreamIndicatorBlinkTask(Audio52294 audio) {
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
