/*
 * Marks the wrapper ERROR, then returns its error listener's answer. With no listener it returns
 * false, which makes MediaPlayer go on to call its completion listener.
 */
package com.mivorio.dev417767.app413408;

import android.media.MediaPlayer;

final class ErrorForwarder implements MediaPlayer.OnErrorListener {

    final MediaPlayerWrapper owner;

    ErrorForwarder(MediaPlayerWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        owner.setState(PlayerState.ERROR);

        if (owner.errorListener != null) {
            return owner.errorListener.onError(mp, what, extra);
        }

        return false;
    }

}
