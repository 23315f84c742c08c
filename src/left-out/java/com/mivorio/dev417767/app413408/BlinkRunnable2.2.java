/*
 * Blink toggle for Audio57215: each run applies blinkOn to the blink view and then inverts the
 * flag, and it does nothing while the view is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable2 implements Runnable { final Audio57215 activity; BlinkRunnable2(Audio57215 playerActivity) { activity = playerActivity; } @Override public final void run() {
   if (activity.blinkView != null) { if (activity.blinkOn) activity.blinkView.setVisibility(View.VISIBLE); else activity.blinkView.setVisibility(View.INVISIBLE); activity.blinkOn = !activity.blinkOn; } } }
