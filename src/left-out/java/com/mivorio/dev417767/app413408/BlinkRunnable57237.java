/*
 * Each run toggles the owner's blink view between visible and invisible. It does nothing while
 * that view is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable57237 implements Runnable {
final Audio57237 owner;
BlinkRunnable57237(Audio57237 act) { owner = act; }
 public final void run() {
    if (owner.blinkView != null) {
		// The view takes the current flag's visibility before the flag flips, so successive runs
		// alternate.
		if (owner.blinkVisible) owner.blinkView.setVisibility(View.VISIBLE);
		else owner.blinkView.setVisibility(View.INVISIBLE);
		owner.blinkVisible = !owner.blinkVisible;
   	}
  }
}
