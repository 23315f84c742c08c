/*
 * Runnable that puts the service position into the seek bar and time label. While the service is
 * playing, it reposts itself every 1000 ms, so the ticks end when playback ends.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdaterAlt2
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
                // A position of -1 leaves progress at -1 and shows "0:00" in place of a formatted
                // time.
                if(i != -1)
                {
                    activity.seekBar.setProgress(i);
                    Audio52154.setTimeText(activity, Audio52154.formatTime(i));
                } else
                {
                    activity.seekBar.setProgress(i);
                    Audio52154.setTimeText(activity, "0:00");
                }
                // No repost when not playing; a later start must post the runnable again.
                if(activity.audioService.isPlaying())
                    activity.seekBar.postDelayed(activity.progressRunnable, 1000L);
            } else
            {
                // No seek bar: the playback UI is refreshed and the loop ends.
                Audio52154.refreshPlaybackUi();
            }
        }
    }

    final Audio52154 activity;

    ProgressUpdaterAlt2(Audio52154 paramAudio52154)
    {
        activity = paramAudio52154;
    }
}
