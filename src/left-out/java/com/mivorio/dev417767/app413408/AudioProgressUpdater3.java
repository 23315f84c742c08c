package com.mivorio.dev417767.app413408;

final class AudioProgressUpdater3 implements Runnable {

	final Audio52078              screen;     // audio screen which runs the updater

	/**
	 * Creates the AudioProgressUpdater which will take care of
	 * updating playback progress status and the associated UI elements,
	 * within the context of the given audio screen.
	 *
	 * @param	owner	the audio screen which runs the updater
	 */
	AudioProgressUpdater3(Audio52078 owner){ screen = owner; }

	/**
	 * Runnable method for the AudioProgressUpdater.
	 *
	 * The method queries for the current playback position, and updates the UI
	 * elements to reflect the progress information.  While playback continues,
	 * the method is re-run after a delay of 1000ms.
	 *
	 * If no playback position is available (-1), the playback time
	 * indicator reports a "0:00" time.
	 */
	public final void run(){
		if (screen.service != null){
			if (screen.seekBar != null){
				int curPos = screen.service.getCurrentPosition();
				// A position of -1 means none is available; the bar still receives it, but the
				// label shows "0:00".
				if (curPos != -1){
					screen.seekBar.setProgress(curPos);
					Audio52078.access$5600(screen, Audio52078.access$3000(curPos));
				} else {
					screen.seekBar.setProgress(curPos);
					Audio52078.access$5600(screen, "0:00");
				}
				// The updater reposts itself every 1000 ms only while playing, so pausing stops
				// the loop until it is posted again.
				if (screen.service.isPlaying()){
					screen.seekBar.postDelayed(screen.progressRunnable, 1000);
				}
			} else {
				Audio52078.access$3900();
			}
		}
	}
}
