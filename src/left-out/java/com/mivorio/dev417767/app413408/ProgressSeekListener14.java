/*
 * Applies user drags on the seek bar to playback. Progress changes that do not come from the user
 * are ignored, as is any change while no player service is set. The player seeks only when the
 * track is seekable, but the time label is updated either way.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListener14 implements SeekBar.OnSeekBarChangeListener {

    final Audio52090 audio;

    ProgressSeekListener14(Audio52090 audio52090) {
        audio = audio52090;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean fromUser) {
        if(!fromUser || audio.playerService == null) {
            return;
        }
        if(audio.isSeekable()) {
            audio.playerService.seekTo(i);
        }
        // The label is refreshed even when seeking was refused, from the same progress value
        // passed to seekTo.
        Audio52090.access$5600(audio, Audio52090.access$3000(i));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
