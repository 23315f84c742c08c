package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Blinks the indicator view of Audio57221.
 */
/*package*/ final class LocalBlinker implements Runnable {

	// The enclosing activity.
	/*package*/ final Audio57221 activity;

	/*package*/ LocalBlinker(Audio57221 activity) {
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
			// The flag is flipped after applying it, so the visibility set now is the one chosen
			// on the previous run.
			activity.blinkVisible = !activity.blinkVisible;
		}
	}

}
