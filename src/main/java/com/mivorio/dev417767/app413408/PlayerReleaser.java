/*
 * Releases a MediaPlayer on whatever thread runs it, then drops its reference, so a second run
 * does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.media.MediaPlayer;

final class PlayerReleaser implements Runnable
{
    PlayerReleaser(final MediaPlayer player)
    {
        this.player = player;
    }

    @Override
    public final void run()
    {
        if (this.player != null)
        {
            this.player.release();
            this.player = null;
        }
    }

    private MediaPlayer player;
}
