package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

// Scroll view to the stored position
final class ScrollRunnable9 implements Runnable {
	// Owning activity
	final Audio52324 activity;

	// Scroll view
	final ScrollView scrollView;

	// Constructor
	ScrollRunnable9(final Audio52324 activity, final ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Only the vertical position is restored; x stays 0.
		scrollView.scrollTo(0, activity.scrollPosition);
	}

}
