/*
 * Performs one blink step: it shows or hides the activity's blinkView according to blinkVisible,
 * then inverts the flag so the next run does the opposite.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class ToggleVisibilityRunnable3 implements Runnable {
	final Audio52098 activity;

	ToggleVisibilityRunnable3(Audio52098 audiolib) {
		activity = audiolib;
	}

	public final void run() {
		if (activity.blinkView != null) {
			if (activity.blinkVisible)
				activity.blinkView.setVisibility(View.VISIBLE);
			else
				activity.blinkView.setVisibility(View.INVISIBLE);
			activity.blinkVisible = !activity.blinkVisible;
		}
	}
}
