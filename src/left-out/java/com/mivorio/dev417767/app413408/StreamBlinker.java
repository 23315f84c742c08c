package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Blinks the indicator view of Audio57222.
 */
/*package*/ final class StreamBlinker implements Runnable {

	// The enclosing activity.
	/*package*/ final Audio57222 activity;

	/*package*/ StreamBlinker(Audio57222 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Does nothing until the indicator view exists.
		if (activity.blinkView != null) {
			// Alternate the indicator between shown and hidden on each run
			if (activity.blinkVisible) {
				activity.blinkView.setVisibility(View.VISIBLE);
			} else {
				activity.blinkView.setVisibility(View.INVISIBLE);
			}
			// The flag is flipped after applying it, so each run shows the opposite of the last.
			activity.blinkVisible = !activity.blinkVisible;
		}
	}

}
