/*
 * Toggles the owning activity's blink view on each run: it applies the current blinkVisible flag
 * to the view's visibility, then flips the flag for the next run.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkViewRunnable implements Runnable {
	// Owning activity
	final Audio52324 activity;

	// Constructor
	BlinkViewRunnable(final Audio52324 activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		if (activity.blinkView != null) {
			if (activity.blinkVisible) {
				activity.blinkView.setVisibility(View.VISIBLE);
			} else {
				activity.blinkView.setVisibility(View.INVISIBLE);
			}
			// Flipping after applying makes consecutive runs alternate between shown and hidden;
			// nothing here posts the runnable again, so the caller must repeat it.
			activity.blinkVisible = !activity.blinkVisible;
		}
	}

}
