package com.mivorio.dev417767.app413408;

// Progress Indicator Update Runnable
final class ProgressUpdateRunnable35 implements Runnable {

    /**
     * Activity that owns the progress bar and the runnable that is posted again.
     */
    final Audio57209 player;

    ProgressUpdateRunnable35(final Audio57209 thePlayer)
        {
        this.player = thePlayer;
        }

    @Override
    public void run()
        {
        // Make sure we have the service.
        if (player.audioService != null)
            {
            // Make sure we have the progress bar.
            if (player.progressBar != null)
                {
                // Obtain the current position.
                final int currentPosition = player.audioService.getPosition();
                // -1 means no position. It is still passed to setProgress, and ProgressBar raises
                // values below zero to 0.
                if (currentPosition != -1)
                    {
                    player.progressBar.setProgress(currentPosition);

                    player.setElapsedTimeText(Audio57209.getTimeString(currentPosition));
                    }
                else
                    {
                    // No position available. Reset the current position display.
                    player.progressBar.setProgress(currentPosition);

                    // The reset text matches the format used for a zero position.
                    player.setElapsedTimeText("0:00");
                    }


                // Update again
                if (player.audioService.isPlaying())
                    {
                    // Update once a second.
                    player.progressBar.postDelayed(player.progressRunnable, 1000);
                    }
                }
            else
                {
                // No progress bar yet; refresh the controls.
                Audio57209.refreshControls();
                }
            }
        }

    }
