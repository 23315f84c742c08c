/*
 * Runnable that copies the service's playback position into the seek bar and time label. It
 * reposts itself on the seek bar every 1000 ms while the service is playing, so the updates stop
 * once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater8
    implements Runnable
{

    @Override
    public final void run()
    {
        if(activity.audioService != null)
        {
            if(activity.seekBar != null)
            {
                int i = activity.audioService.getPosition();
                // -1 means no position is available: progress is set to -1 and the label shows
                // "0:00".
                if(i != -1)
                {
                    activity.seekBar.setProgress(i);
                    Audio52152.setTimeText(activity, Audio52152.formatTime(i));
                } else
                {
                    activity.seekBar.setProgress(i);
                    Audio52152.setTimeText(activity, "0:00");
                }
                // Only a playing service schedules the next tick, so each start of playback needs
                // a fresh post.
                if(activity.audioService.isPlaying())
                    activity.seekBar.postDelayed(activity.progressRunnable, 1000L);
            } else
            {
                // With no seek bar, the playback UI is refreshed instead and nothing is reposted.
                Audio52152.refreshPlaybackUi();
            }
        }
    }

    final Audio52152 activity;

    ProgressUpdater8(Audio52152 paramAudio52152)
    {
        activity = paramAudio52152;
    }
}
