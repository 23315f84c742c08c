package com.mivorio.dev417767.app413408;

/**
 * Keeps the screen's service in step with the seek bar while the user drags it.
 */
final class PlaybackSeekListener2 implements android.widget.SeekBar.OnSeekBarChangeListener {

	final Audio52078                           screen;     // the audio screen which created the listener

	/**
	 * Creates the PlaybackSeekListener which will call the given
	 * audio screen to respond to events.
	 *
	 * @param	owner	the audio screen which created the listener
	 */
	PlaybackSeekListener2(Audio52078 owner){ screen = owner; }

	/**
	 * Called by a SeekBar when the level changes.
	 *
	 * This is where we update the seek position for the AudioService instance.
	 *
	 * @param	seekBar		the SeekBar which generated the event
	 * @param	progress	the new progress value
	 * @param	fromUser	true if the change was user-initiated
	 */
	public final void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser){
		// Only user drags move playback; progress set by the updater arrives with fromUser false,
		// so it never seeks back to where playback already is.
		if (fromUser){
			if (screen.service != null){
				// The time label is updated even when the service refuses seeking, so the label
				// can show a position that playback did not jump to.
				if (screen.canSeek()){
					screen.service.seekTo(progress);
				}
				Audio52078.access$5600(screen, Audio52078.access$3000(progress));
			}
		}
	}

	/**
	 * Called by the SeekBar when the user starts dragging.
	 *
	 * The event is ignored.
	 *
	 * @param	seekBar		the SeekBar sending the event
	 */
	public final void onStartTrackingTouch(android.widget.SeekBar seekBar){  }

	/**
	 * Called by the SeekBar when the user stops dragging.
	 *
	 * The event is ignored.
	 *
	 * @param	seekBar		the SeekBar sending the event
	 */
	public final void onStopTrackingTouch(android.widget.SeekBar seekBar){  }
}
