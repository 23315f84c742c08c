/*
 * Seeks playback when the user drags the Audio52314 activity's seek bar. Progress changes made by
 * code are ignored because fromUser is false for them.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener16 implements SeekBar.OnSeekBarChangeListener {
	final Audio52314 activity;
	
	SeekBarListener16(Audio52314 activity) {
		this.activity = activity;
	}
	
public final void onProgressChanged(SeekBar seekBar,int progress,boolean fromUser) {
		if (fromUser) {
			if (this.activity.service != null) {
			                // When seeking is not allowed, the service position stays where it is,
			                // but the time text still follows the thumb.
			                if (this.activity.canSeek()) {
				this.activity.service.seekTo(progress);
                                                }
				Audio52314.access$5600(this.activity, Audio52314.access$3000(progress));
			}
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
