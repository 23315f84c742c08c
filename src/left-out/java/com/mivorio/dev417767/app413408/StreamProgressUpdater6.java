/*
 * Updates the Audio57228 seek bar and time label from the playback service's current position, and
 * posts itself again every second while playback runs.
 */
package com.mivorio.dev417767.app413408;

final class StreamProgressUpdater6 implements Runnable {
    final Audio57228 stream;

    StreamProgressUpdater6(Audio57228 audio57228){
        stream = audio57228;
    }

    @Override
    public final void run() {
        if (stream.service != null) {
            if (stream.progressBar != null) {
                int position = stream.service.getCurrentPosition();
                // A position of -1 is still passed to the bar, but the label shows 0:00 instead of
                // a formatted time.
                if (position != -1) {
                    stream.progressBar.setProgress(position);
                    // The text produced by access$3000 from the position is what access$5600
                    // receives.
                    Audio57228.access$5600(stream, Audio57228.access$3000(position));
                } else {
                    stream.progressBar.setProgress(position);
                    Audio57228.access$5600(stream, "0:00");
                }
                // Keep polling once a second while playback runs
                if (stream.service.isPlaying())
                    stream.progressBar.postDelayed(stream.progressRunnable, 1000L);
            } else {
                // Without a progress bar this run does not post itself again.
                Audio57228.access$3900();
            }
        }
    }
}
