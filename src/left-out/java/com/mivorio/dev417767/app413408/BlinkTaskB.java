/*
 * Makes the activity's blinking view visible or invisible from the shared blinkOn flag, then flips
 * that flag.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkTaskB implements Runnable 
{
	final Audio52322 activity;

	BlinkTaskB(Audio52322 audiocore52542) {
		super();
		this.activity = audiocore52542;
	}

	// Toggles the view's visibility on every run.
	@Override
	public final void run() 
	{
		if (activity.blinkingView != null)
 		{
		    if (activity.blinkOn)
		    {
		    	activity.blinkingView.setVisibility(View.VISIBLE);
		    }
		    else
		    {
		    	activity.blinkingView.setVisibility(View.INVISIBLE);
		    }
 	
		    // Flipped after the view is set, so a run with blinkOn true shows the view and the
		    // next run hides it.
		    activity.blinkOn = !activity.blinkOn;
		}
	}
}
