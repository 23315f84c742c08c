/*
 * Flips a view of AudioActivity2 between visible and invisible. Each run applies toggleVisible and
 * then inverts it, so a true flag shows the view now and the next run hides it.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class AltToggleVisibilityRunnable implements Runnable {
	final AudioActivity2 activity;

	AltToggleVisibilityRunnable(AudioActivity2 audioactivity2) {
		super();
		activity = audioactivity2;
	}

	public final void run() {
		if(activity.toggleView != null)
		{
			if(activity.toggleVisible)
				activity.toggleView.setVisibility(View.VISIBLE);
			else
				activity.toggleView.setVisibility(View.INVISIBLE);
			AudioActivity2 audioactivity2 = activity;
			boolean flag;
			if(!activity.toggleVisible)
				flag = true;
			else
				flag = false;
			audioactivity2.toggleVisible = flag;
		}
	}
}
