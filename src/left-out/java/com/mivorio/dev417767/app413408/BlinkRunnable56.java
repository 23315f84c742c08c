/*
 * Flips blinkView between visible and invisible on each run by applying blinkVisible and then
 * negating it; while blinkView is null, the flag keeps its value.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable56 implements Runnable {

	private final Audio52080 activity;

	BlinkRunnable56(final Audio52080 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.blinkView != null) {
			if (activity.blinkVisible) {
				activity.blinkView.setVisibility(View.VISIBLE);
			} else {
				activity.blinkView.setVisibility(View.INVISIBLE);
			}
			activity.blinkVisible = !activity.blinkVisible;
		}
	}
}
