package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

// ---------------------------------------------------------------------------------------
// Name:            ResetFlagOnCancelListener3
// Purpose:         Listener used to reset a flag when the dialog is cancelled.
// ---------------------------------------------------------------------------------------
final class ResetFlagOnCancelListener3 implements DialogInterface.OnCancelListener {

    /**
     * Activity whose showingInfo flag is cleared when the dialog is cancelled.
     */
    final Audio57208 player;

    ResetFlagOnCancelListener3(final Audio57208 thePlayer)
        {
        this.player = thePlayer;
        }

    /**
     * Cancelling by back key or outside touch does not fire the click listener, so the flag is
     * cleared here as well.
     */
    @Override
    public final void onCancel(final DialogInterface dialog)
        {
        // Reset the showing info flag.
        this.player.showingInfo = false;
        }
    }
