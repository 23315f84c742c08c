package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// ---------------------------------------------------------------------------------------
// Name:            ResetPlayFlagOnCancelListener
// Purpose:         Listener used to reset the showing info flag when the dialog is
//                  cancelled.
// ---------------------------------------------------------------------------------------
final class ResetPlayFlagOnCancelListener implements DialogInterface.OnCancelListener {

    /**
     * Activity whose showingInfo flag is reset.
     */
    final Audio57209 player;

    ResetPlayFlagOnCancelListener(final Audio57209 thePlayer)
        {
        this.player = thePlayer;
        }

    /**
     * A cancelled dialog skips the click listener, so the flag is also reset here.
     */
    @Override
    public void onCancel(final DialogInterface dialog)
        {
        // Reset the showing info flag.
        player.showingInfo = false;
        }
    }
