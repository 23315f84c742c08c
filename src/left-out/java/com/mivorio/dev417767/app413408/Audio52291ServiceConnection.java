/*
 * Connects the activity to the bound audio service. It stores the service, marks it bound, lets
 * the activity react, redraws the player views and starts blinking when playback is paused. It
 * then reconciles playlists: a non-empty service playlist that shares a source with the activity's
 * replaces it, while an empty or missing one is replaced by the activity's playlist. Any pending
 * restore is applied after the list refresh, and the control buttons are updated last.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio52291ServiceConnection implements ServiceConnection {
    final Audio52291 audioActivity;

    Audio52291ServiceConnection(Audio52291 audioActivity) {
        this.audioActivity = audioActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        audioActivity.audioService = (AudioService)((ServiceBinder)service).getService();
        audioActivity.serviceBound = true;
        audioActivity.onAudioServiceBound();
        audioActivity.refreshPlayerViews();
        if (audioActivity.audioService.getPlaybackState() == PlaybackState.Paused) {
            audioActivity.startBlinking();
        }
        if (audioActivity.playlist != null && audioActivity.audioService != null) {
            Playlist check = audioActivity.audioService.getPlaylist();
            if (check != null && check.size() != 0) {
                // A non-empty service playlist that does not share a source is left untouched, and
                // the activity keeps its own playlist.
                if (audioActivity.playlist.sharesSourceWith(check)) {
                    audioActivity.playlist = check;
                    audioActivity.audioService.preparePlaylist();
                    // The value returned by refreshList is handed to the service as its list
                    // state.
                    audioActivity.audioService.setListState(audioActivity.refreshList());
                    audioActivity.refreshList();
                    PlaylistAdapter adapter = (PlaylistAdapter)audioActivity.getListAdapter();
                    if (adapter != null) {
                        adapter.updatePlaylist(check);
                    }
                }
            } else {
                audioActivity.audioService.setPlaylist(audioActivity.playlist);
                audioActivity.audioService.preparePlaylist();
                audioActivity.audioService.setListState(audioActivity.refreshList());
            }
            audioActivity.refreshList();
            // The restore runs after the list refresh so it acts on the reconciled playlist, and
            // the pending flag is cleared so it runs once.
            if (audioActivity.restorePending) {
                audioActivity.applyPendingRestore();
                audioActivity.clearPendingRestore();
            }
        }
        audioActivity.updateControlButtons();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Only the flag is cleared; audioService keeps its reference.
        audioActivity.serviceBound = false;
    }
}
