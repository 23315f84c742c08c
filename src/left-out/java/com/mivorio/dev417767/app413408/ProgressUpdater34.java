/*
 * Copies the player's current position onto the activity's progress bar and position text. While
 * the player is still playing, it then reposts the activity's progressUpdater one second later, so
 * the updates stop on their own once playback halts.
 */
package com.mivorio.dev417767.app413408;

/**
 * Progress update runnable.
 */
final class ProgressUpdater34 implements Runnable
{

    final Audio52069 activity;

    ProgressUpdater34(final Audio52069 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if (this.activity.player != null)
        {
            if (this.activity.progressBar != null)
            {
                final int current = this.activity.player.getPosition();

                // A position of -1 goes onto the bar unchanged, but the text shows 0:00 instead of
                // a formatted time.
                if (current != -1)
                {
                    this.activity.progressBar.setProgress(current);
                    this.activity.setPositionText(Audio52069.formatTime(current));
                }
                else
                {
                    this.activity.progressBar.setProgress(current);
                    this.activity.setPositionText("0:00");
                }

                if (this.activity.player.isPlaying())
                {
                    this.activity.progressBar.postDelayed(this.activity.progressUpdater, 1000);
                }
            }
            else
            {
                final Audio52069 activity = this.activity;
                // With no progress bar, the activity's static handler runs and nothing is
                // reposted, which ends the update chain.
                Audio52069.handleMissingProgressBar();
            }
        }
    }
}
