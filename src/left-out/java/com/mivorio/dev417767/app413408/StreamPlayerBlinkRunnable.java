/*
 * Runnable that flips blinkView between visible (0) and invisible (4) on each run. blinkOn picks
 * the visibility to apply and is then inverted; a null view leaves the flag unchanged.
 */
package com.mivorio.dev417767.app413408;

final class StreamPlayerBlinkRunnable implements Runnable {
	final Audio57226 activity;
	StreamPlayerBlinkRunnable(Audio57226 activity) 
	{
		this.activity = activity;
	}
	public final void run()
	{
		if (activity.blinkView != null)
    	{
			if (activity.blinkOn)
	        {
				activity.blinkView.setVisibility(0);
	        }
	        else
	    	{
	        	activity.blinkView.setVisibility(4);
	    	}
			activity.blinkOn = !activity.blinkOn;
    	}
	}
}
