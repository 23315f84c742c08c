/*
 * Restores the owner's saved track-info scroll offset on the given scroll view when run, with x
 * held at zero.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToRunnable6 implements Runnable {
	final Audio52327 owner;
	final ScrollView view;

	ScrollToRunnable6(Audio52327 activity, ScrollView scroll) {
		owner = activity;
		view = scroll;
	}

	@Override
	public final void run() {
		view.scrollTo(0, owner.trackInfoScrollY);
	}
}
