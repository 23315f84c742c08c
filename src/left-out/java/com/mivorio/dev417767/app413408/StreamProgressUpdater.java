/*
 * Copies the stream activity's playback position into the seek bar and the position text. It then
 * reposts the activity's progressUpdater 1000 ms later while the service is playing, so updates
 * stop by themselves once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class StreamProgressUpdater implements Runnable {
    final Audio52117 streamActivity;

    StreamProgressUpdater(Audio52117 activity) {
        streamActivity = activity;
    }

    @Override
    public final void run() {
        if(streamActivity.audioService != null) {
            if(streamActivity.progressBar != null) {
                int i = streamActivity.audioService.getPosition();
                // A position of -1 is still set on the bar, but the text shows "0:00" instead of
                // the result of access$3000.
                if(i != -1) {
                    streamActivity.progressBar.setProgress(i);
                    Audio52117.access$5600(streamActivity, Audio52117.access$3000(i));
                } else {
                    streamActivity.progressBar.setProgress(i);
                    Audio52117.access$5600(streamActivity, "0:00");
                }
                if(streamActivity.audioService.isPlaying()) {
                    streamActivity.progressBar.postDelayed(streamActivity.progressUpdater, 1000);
                }
            } else {
            	Audio52117.access$3900();
            }
        }
    }
}
