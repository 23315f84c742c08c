/*
 * Copies the player's position into the seek bar and time text, then reposts itself every 1000 ms
 * while playing, so the display updates once a second until playback stops; with no service it
 * does nothing.
 */
package com.mivorio.dev417767.app413408;

final class Audio52157PositionUpdater implements Runnable {
    final Audio52157 owner;

    Audio52157PositionUpdater(Audio52157 context) {
        owner = context;
    }

    @Override
    public final void run() {
        if (owner.audioService != null) {
            if (owner.seekBar != null) {
                int pos = owner.audioService.getCurrentPosition();
                // A position of -1 still goes to the seek bar, but the text shows 0:00.
                if (pos != -1) {
                    owner.seekBar.setProgress(pos);
                    Audio52157.setCurrentTimeText(owner, Audio52157.formatTime(pos));
                } else {
                    owner.seekBar.setProgress(pos);
                    Audio52157.setCurrentTimeText(owner, "0:00");
                }
                if (owner.audioService.isPlaying())
                    owner.seekBar.postDelayed(owner.positionUpdater, 1000L);
            } else {
                Audio52157.updatePlaybackControls();
            }
        }
    }
}
