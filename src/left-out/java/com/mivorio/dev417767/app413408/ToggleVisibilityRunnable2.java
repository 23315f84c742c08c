/*
 * Alternates a view of AudioActivity between VISIBLE and INVISIBLE. Each run shows or hides it
 * according to toggleVisible and then inverts the flag, so a true flag shows the view now and
 * hides it on the next run.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class ToggleVisibilityRunnable2 implements Runnable {
	final AudioActivity activity;

	ToggleVisibilityRunnable2(AudioActivity audioactivity) {
		super();
		activity = audioactivity;
	}

	public final void run() {
		if(activity.toggleView != null)
		{
			if(activity.toggleVisible)
				activity.toggleView.setVisibility(View.VISIBLE);
			else
				activity.toggleView.setVisibility(View.INVISIBLE);
			AudioActivity audioactivity = activity;
			boolean flag;
			if(!activity.toggleVisible)
				flag = true;
			else
				flag = false;
			audioactivity.toggleVisible = flag;
		}
	}
}
