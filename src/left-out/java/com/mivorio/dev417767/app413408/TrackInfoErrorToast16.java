package com.mivorio.dev417767.app413408;

final class TrackInfoErrorToast16 implements Runnable {

	final Audio52078          screen;     // screen which created the runnable

	/**
	 * Creates the TrackInfoErrorToast runnable which will display an error toast
	 * within the given audio screen indicating a failure to retrieve track info.
	 *
	 * @param	owner	the audio screen which owns the runnable
	 */
	TrackInfoErrorToast16(Audio52078 owner){ screen = owner; }

	/**
	 * Brings up an error toast indicating that a request to retrieve
	 * track info has failed.
	 */
	public final void run(){
		// The progress dialog is removed first so the toast is not hidden behind it.
		screen.removeDialog(3);
		android.widget.Toast.makeText(screen, R.string.unable_to_get_track_info, android.widget.Toast.LENGTH_LONG).show();
	}
}
