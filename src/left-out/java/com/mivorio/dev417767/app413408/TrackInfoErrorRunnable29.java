package com.mivorio.dev417767.app413408;

import android.widget.Toast;

// ---------------------------------------------------------------------------------------
// Name:            TrackInfoErrorRunnable29
// Purpose:         Runnable used to display a track info error to the user.
// ---------------------------------------------------------------------------------------
final class TrackInfoErrorRunnable29 implements Runnable {

    /**
     * Activity whose dialog is dismissed and which serves as the Context for the toast.
     */
    final Audio57208 player;

    TrackInfoErrorRunnable29(final Audio57208 thePlayer)
        {
        this.player = thePlayer;
        }

    /**
     * Removes dialog 3 before the toast so the progress dialog does not stay on screen behind the
     * error.
     */
    @Override
    public final void run()
        {
        // Remove the dialog.
        this.player.removeDialog(3);

        // Inform the user of the error.
        Toast.makeText(this.player, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
        }
    }
