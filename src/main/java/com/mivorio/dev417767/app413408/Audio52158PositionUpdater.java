/*
 * Keeps the seek bar and time text in step with the player, reposting itself every 1000 ms while
 * playing; without a seek bar it calls shouldLogPosition instead, and with no service nothing
 * runs.
 */
package com.mivorio.dev417767.app413408;

final class Audio52158PositionUpdater implements Runnable {
    final Audio52158 owner;

    Audio52158PositionUpdater(Audio52158 context) {
        owner = context;
    }

    @Override
    public final void run() {
        if (owner.audioService != null) {
            if (owner.seekBar != null) {
                int pos = owner.audioService.getCurrentPosition();
                // -1 is still passed to the seek bar; only the text falls back to 0:00.
                if (pos != -1) {
                    owner.seekBar.setProgress(pos);
                    Audio52158.setCurrentTime(owner, Audio52158.formatTime(pos));
                } else {
                    owner.seekBar.setProgress(pos);
                    Audio52158.setCurrentTime(owner, "0:00");
                }
                if (owner.audioService.isPlaying())
                    owner.seekBar.postDelayed(owner.positionUpdater, 1000L);
            } else {
                Audio52158.shouldLogPosition();
            }
        }
    }
}
