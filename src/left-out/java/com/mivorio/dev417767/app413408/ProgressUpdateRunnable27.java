/*
 * Updates the seek bar and time text from the service's playback position. While the service is
 * playing, it reposts activity.progressUpdater after 1000 ms, so updates repeat about once a
 * second until playback stops. With no seek bar, it refreshes the controls instead.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable27 implements Runnable {
    final Audio52333 activity;

    ProgressUpdateRunnable27(Audio52333 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if (activity.service != null)
        {
            if (activity.seekBar != null)
            {
                int position = activity.service.getPosition();
                // A position of -1 is still passed to the seek bar, but the text shows "0:00".
                if (position != -1)
                {
                    activity.seekBar.setProgress(position);
                    Audio52333.setTimeText(activity, Audio52333.formatTime(position));
                }
                else
                {
                    activity.seekBar.setProgress(position);
                    Audio52333.setTimeText(activity, "0:00");
                }
                if (activity.service.isPlaying()) {
                    activity.seekBar.postDelayed(activity.progressUpdater, 1000L);
                }
            }
            else
            {
                Audio52333.refreshControls();
            }
        }
    }
}
