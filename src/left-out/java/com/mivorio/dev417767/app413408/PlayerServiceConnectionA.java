/*
 * On connect, stores the audio service in Audio52114, refreshes the controls and mirrors a paused
 * state, then reconciles the activity's playlist with the service's. If the service has no
 * playlist or an empty one, it takes the activity's. If the two are compatible, the activity
 * adopts the service's playlist and rebinds its adapter; otherwise neither side changes. A pending
 * restore runs next, and service preferences are pushed last. Disconnect only clears serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnectionA implements ServiceConnection {
    final Audio52114 audio;

    PlayerServiceConnectionA(Audio52114 audio) {
        this.audio = audio;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder binder) {
        audio.audioService = (AudioService) ((ServiceBinder) binder).getService();
        audio.serviceBound = true;
        audio.updatePlayerControls();
        Audio52114.getLogTag();
        if (audio.audioService.getState() == PlaybackState.Paused) {
            audio.applyPausedState();
        }
        // Bind playlist with the service
        if (audio.playlist != null && audio.audioService != null) {
            Playlist servicePlaylist = audio.audioService.getPlaylist();
            if (servicePlaylist == null || servicePlaylist.size() == 0) {
                audio.audioService.setPlaylist(audio.playlist);
                audio.audioService.updatePlaylist();
                audio.audioService.setReceiverPassword(Audio52114.getReceiverPassword());
            } else if (audio.playlist.isCompatible(servicePlaylist)) {
                // The service's instance replaces the local one, so both work on the same list
                // object.
                audio.playlist = servicePlaylist;
                audio.audioService.updatePlaylist();
                audio.audioService.setReceiverPassword(Audio52114.getReceiverPassword());
                Audio52114.getReceiverPassword();
                PlaylistAdapter adapter = (PlaylistAdapter) audio.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(audio.playlist);
                }
            }
            Audio52114.getReceiverPassword();
            // A pending restore is handled only when the activity has a playlist; otherwise it is
            // not run here.
            if (audio.restorePending) {
                audio.restoreState();
                audio.finishRestore();
            }
        }
        audio.updateServicePrefs();
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        audio.serviceBound = false;
    }
}
