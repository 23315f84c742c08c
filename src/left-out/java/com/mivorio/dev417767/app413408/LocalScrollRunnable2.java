package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

/**
 * Restores the saved scroll position of Audio57221.
 */
/*package*/ final class LocalScrollRunnable2 implements Runnable {

	// The enclosing activity.
	/*package*/ final Audio57221 activity;
	/*package*/ final ScrollView scrollView;

	/*package*/ LocalScrollRunnable2(Audio57221 activity, ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		// Only the vertical position is restored; horizontal scroll is always reset to 0.
		scrollView.scrollTo(0, activity.scrollPosition);
	}

}
