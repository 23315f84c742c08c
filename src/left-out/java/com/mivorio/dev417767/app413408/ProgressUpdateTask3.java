/*
 * Refreshes the progress bar and time label from the audio service, and reposts the activity's
 * progressRunnable every second while audio plays.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateTask3
        implements Runnable
{
    ProgressUpdateTask3(PlaybackListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Without braces, the else pairs with the progressBar check: with no service nothing
        // happens, and with a service but no bar, access$3900 runs instead.
        if(activity.audioService != null)
            if(activity.progressBar != null)
            {
                int currentPosition = activity.audioService.getCurrentPosition();
                if(currentPosition != -1)
                {
                    activity.progressBar.setProgress(currentPosition);
                    PlaybackListActivity.access$5600(activity, PlaybackListActivity.access$3000(currentPosition));
                } else
                {
                    activity.progressBar.setProgress(currentPosition);
                    PlaybackListActivity.access$5600(activity, "0:00");
                }
                // Once playback stops, nothing is reposted, so updates halt until progressRunnable
                // is posted again.
                if(activity.audioService.isPlaying())
                    activity.progressBar.postDelayed(activity.progressRunnable, 1000L);
            } else
            {
                PlaybackListActivity.access$3900();
            }
    }

    final PlaybackListActivity activity;
}
