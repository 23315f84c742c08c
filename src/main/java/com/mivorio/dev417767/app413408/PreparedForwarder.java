/*
 * Marks the wrapper PREPARED when preparation finishes, then passes the event on to the wrapper's
 * prepared listener if one is set.
 */
package com.mivorio.dev417767.app413408;

import android.media.MediaPlayer;

final class PreparedForwarder implements MediaPlayer.OnPreparedListener {

    final MediaPlayerWrapper owner;

    PreparedForwarder(MediaPlayerWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        owner.setState(PlayerState.PREPARED);

        if (owner.preparedListener != null) {
            owner.preparedListener.onPrepared(mp);
        }

    }

}
