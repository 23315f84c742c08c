package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// Cancel Track Info Task On Dialog Cancel
final class CancelTrackInfoListener implements DialogInterface.OnCancelListener {

    final Audio57208 player;

    CancelTrackInfoListener(final Audio57208 thePlayer)
        {
        player = thePlayer;
        }

    @Override
    public void onCancel(final DialogInterface dialog)
        {
        // With no task there is nothing to stop, and the indicators are left as they are.
        if (player.task != null)
            {
            // Cancel the task.
            player.task.cancel(true);


            // Remove any progress indicators.
            player.removeMediaLoadIndicator();
            // The indicators are removed here because a cancelled task never reaches the code that
            // would remove them.
            player.removeCheckRadioIndicator();
            player.removeDialog(3);
            }
        }

    }
