package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// ---------------------------------------------------------------------------------------
// Name:            ResetPlayFlagOnClickListener
// Purpose:         Listener used to reset the showing info flag when a dialog button
//                  is clicked.
// ---------------------------------------------------------------------------------------
final class ResetPlayFlagOnClickListener implements DialogInterface.OnClickListener {

    /**
     * Activity whose showingInfo flag is reset.
     */
    final Audio57209 player;

    ResetPlayFlagOnClickListener(final Audio57209 thePlayer)
        {
        this.player = thePlayer;
        }

    /**
     * Every button resets the flag; whichButton is never read.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int whichButton)
        {
        // Reset the showing info flag.
        player.showingInfo = false;
        }
    }
