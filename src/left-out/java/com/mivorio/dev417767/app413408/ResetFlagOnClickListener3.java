package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// ---------------------------------------------------------------------------------------
// Name:            ResetFlagOnClickListener3
// Purpose:         Listener used to reset a flag when a dialog button is clicked.
// ---------------------------------------------------------------------------------------
final class ResetFlagOnClickListener3 implements DialogInterface.OnClickListener {

    /**
     * Activity whose showingInfo flag is cleared when a dialog button is pressed.
     */
    final Audio57208 player;

    ResetFlagOnClickListener3(final Audio57208 thePlayer)
        {
        this.player = thePlayer;
        }

    /**
     * The flag is cleared for any button, because the value of which is never read.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which)
        {
        // Reset the showing info flag.
        this.player.showingInfo = false;
        }
    }
