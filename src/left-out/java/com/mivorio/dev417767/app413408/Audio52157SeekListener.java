/*
 * For user drags with a bound service, seeks only if this playlist is playing, yet updates the
 * time text either way; progress changes made by code, such as the position updater, are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class Audio52157SeekListener implements SeekBar.OnSeekBarChangeListener {
    final Audio52157 owner;

    Audio52157SeekListener(Audio52157 context) {
        owner = context;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && owner.audioService != null) {
            if (owner.isPlayingThisPlaylist())
                owner.audioService.seekTo(progress);
            Audio52157.setCurrentTimeText(owner, Audio52157.formatTime(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
