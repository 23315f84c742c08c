package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// ---------------------------------------------------------------------------------------
// Name:            CancelTaskOnCancelListener4
// Purpose:         Cancels the running task if the progress dialog is cancelled.
// ---------------------------------------------------------------------------------------
final class CancelTaskOnCancelListener4 implements DialogInterface.OnCancelListener {

    final Audio57209 player;

    CancelTaskOnCancelListener4(final Audio57209 thePlayer)
        {
        this.player = thePlayer;
        }

    @Override
    public void onCancel(final DialogInterface dialog)
        {
        // With no task, the indicators are left as they are.
        if (player.task != null)
            {
            // Cancel the task.
            player.task.cancel(true);


            // Remove any progress indicators.
            player.removeMediaLoadIndicator();
            // The indicators are removed here because a cancelled task does not remove them
            // itself.
            player.removeCheckRadioIndicator();
            player.removeDialog(3);
            }
        }

    }
