package com.mivorio.dev417767.app413408;

import android.widget.Toast;

// ---------------------------------------------------------------------------------------
// Name:            TrackInfoErrorNotifier
// Purpose:         Runnable used to remove the progress dialog and display an error
//                  indicating that the track info could not be obtained.
// ---------------------------------------------------------------------------------------
final class TrackInfoErrorNotifier implements Runnable {

    /**
     * Activity that serves as the toast's Context and owns dialog 3.
     */
    final Audio57209 player;

    TrackInfoErrorNotifier(final Audio57209 thePlayer)
        {
        this.player = thePlayer;
        }

    /**
     * Dialog 3 is removed first, so the error toast is not hidden behind the progress dialog.
     */
    @Override
    public final void run()
        {
        // Remove the progress dialog.
        player.removeDialog(3);


        // Inform the user of the error.
        Toast.makeText(player, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
        }
    }
