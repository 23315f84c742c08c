/*
 * Wires a connected audio service into an Audio52151: it stores the service, marks it bound,
 * refreshes the player state, then reconciles the service's playlist with the activity's. The
 * closing access$6700 call runs on every connect; on disconnect only serviceBound is cleared.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection6 implements ServiceConnection {
    final Audio52151 audio;

    PlayerServiceConnection6(Audio52151 audio) {
        this.audio = audio;
    }

    public final void onServiceConnected(ComponentName component, IBinder binder) {
        this.audio.audioService = (AudioService) ((ServiceBinder) binder).getService();
        this.audio.serviceBound = true;
        this.audio.refreshPlayerState();
        Audio52151.access$3900();
        if (this.audio.audioService.getState() == PlaybackState.Paused) {
            Audio52151.access$6400(audio);
        }
        if (this.audio.playlist != null && this.audio.audioService != null) {
            Playlist playlist = this.audio.audioService.getPlaylist();
            // A service with no playlist or an empty one takes the activity's playlist and is
            // prepared with the settings from access$4600().
            if (playlist == null || playlist.size() == 0) {
                this.audio.audioService.setPlaylist(this.audio.playlist);
                this.audio.audioService.prepare();
                this.audio.audioService.applySettings(Audio52151.access$4600());
            } else if (this.audio.playlist.matches(playlist)) {
                this.audio.playlist = playlist;
                this.audio.audioService.prepare();
                this.audio.audioService.applySettings(Audio52151.access$4600());
                Audio52151.access$4600();
                PlaylistAdapter adapter = (PlaylistAdapter) this.audio.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(playlist);
                }
            }
            Audio52151.access$4600();
            if (audio.startOnConnect) {
                Audio52151.access$7200(audio);
                Audio52151.access$7300(audio);
            }
        }
        Audio52151.access$6700(audio);
    }

    public final void onServiceDisconnected(ComponentName component) {
        this.audio.serviceBound = false;
    }
}
