/*
 * Marks the wrapper PLAYBACK_COMPLETED when the MediaPlayer finishes and only then passes the
 * event on, so the wrapper's completion listener, if set, already sees the new state.
 */
package com.mivorio.dev417767.app413408;

import android.media.MediaPlayer;

final class CompletionForwarder implements MediaPlayer.OnCompletionListener {

    final MediaPlayerWrapper owner;

    CompletionForwarder(MediaPlayerWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        owner.setState(PlayerState.PLAYBACK_COMPLETED);

        if (owner.completionListener != null) {
            owner.completionListener.onCompletion(mp);
        }

    }

}
