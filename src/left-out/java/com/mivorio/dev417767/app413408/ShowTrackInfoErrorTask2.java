package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * Runnable that displays an error when fetching track info failed.
 *
 */
final class ShowTrackInfoErrorTask2 implements Runnable {

	/**
	 * Removes the loading dialog and shows a long toast when track info could not be fetched.
	 */
	final Audio52302 activity;
	
	ShowTrackInfoErrorTask2(Audio52302 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		
		// Remove loading dialog
        activity.removeDialog(3);
        
        // Display an error message
        Toast.makeText(activity, 
        			   R.string.unable_to_get_track_info,
        			   Toast.LENGTH_LONG).show();
	}

}
