/*
 * Sets the seek bar and the time label from the player's position. It reposts itself every second,
 * 1000 ms, while playback continues.
 */
package com.mivorio.dev417767.app413408;

final class ProgressTickerAlt2 implements Runnable {
    final Audio52332 owner;

    ProgressTickerAlt2(Audio52332 audio52332) {
        super();
        owner = audio52332;
    }

    @Override
    public void run() {
        if(owner.audioService != null) {
            if(owner.seekBar != null) {
                int i = owner.audioService.getPosition();
                // A position of -1 means none is known. The bar is still set to it, and the label
                // shows 0:00.
                if(i != -1) {
                    owner.seekBar.setProgress(i);
                    Audio52332.access$5600(owner, Audio52332.access$3000(i));
                } else {
                    owner.seekBar.setProgress(i);
                    Audio52332.access$5600(owner, "0:00");
                }
                // Once the player stops, nothing reposts the task, so the updates end until it is
                // posted again.
                if(owner.audioService.isPlaying())
                    owner.seekBar.postDelayed(owner.progressUpdater, 1000L);
            } else {
                // With no seek bar, it calls access$3900 instead and does not repost.
                Audio52332.access$3900();
            }
        }
    }
}
