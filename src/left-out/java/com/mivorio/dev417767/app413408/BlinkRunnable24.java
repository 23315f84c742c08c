/*
 * Each run applies act.blinkVisible to act.blinkView as visible or invisible, then flips the flag
 * so the next run shows the opposite.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable24 implements Runnable {
	final Audio52292 act;
	
	BlinkRunnable24(final Audio52292 act) {
		this.act = act;
	}
	
	@Override
	public void run() {
		// A null view leaves the flag unflipped.
		if (act.blinkView != null) {
			if (act.blinkVisible) {
				act.blinkView.setVisibility(View.VISIBLE);
			} else {
				act.blinkView.setVisibility(View.INVISIBLE);
			}
	        act.blinkVisible = !act.blinkVisible;
		}
	}
}
