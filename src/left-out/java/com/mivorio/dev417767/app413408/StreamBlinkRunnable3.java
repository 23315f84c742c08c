/*
 * For Audio52306, each run sets blinkView visible or invisible from the current blinkVisible value
 * and then flips that flag, so successive runs alternate; without a view it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class StreamBlinkRunnable3 implements Runnable {
	final Audio52306 activity;

	StreamBlinkRunnable3(Audio52306 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.blinkView != null) {
			if (activity.blinkVisible)
				activity.blinkView.setVisibility(View.VISIBLE);
			else
				activity.blinkView.setVisibility(View.INVISIBLE);
			activity.blinkVisible = !activity.blinkVisible;
		}
	}
}
