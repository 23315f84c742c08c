package com.mivorio.dev417767.app413408;

/**
 * Each run flips the current-time view between visible and invisible, giving a blink when posted
 * again and again.
 */
final class BlinkRunnable33 implements Runnable {
	final Audio52327 owner;

	BlinkRunnable33(Audio52327 audio52327) {
		owner = audio52327;
	}

	@Override
	public final void run() {
		if (owner.currentTimeView != null) {
			if (owner.currentTimeVisible) {
				// 0 is View.VISIBLE and 4 is View.INVISIBLE, which keeps the layout space.
				owner.currentTimeView.setVisibility(0);
			} else {
				owner.currentTimeView.setVisibility(4);
			}
			owner.currentTimeVisible = !owner.currentTimeVisible;
		}
	}
}
