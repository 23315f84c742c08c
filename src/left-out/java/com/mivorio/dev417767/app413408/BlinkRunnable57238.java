/*
 * Each run toggles the owner's blink view between visible and invisible. It does nothing while
 * that view is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable57238 implements Runnable {
final Audio57238 owner;
BlinkRunnable57238(Audio57238 act) { owner = act; }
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
