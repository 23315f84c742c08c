/*
 * Connects the Audio52159 instance to the playback service once binding completes. The service
 * reference and connected flag are stored first, so every later step can rely on them. Then the
 * seek bar and controls are refreshed and a paused session is restored. Next the two playlists are
 * reconciled, and any pending playlist refresh is applied before the final post-connect update.
 * Disconnect only clears the flag and leaves audioService set.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection6 implements ServiceConnection {
    final Audio52159 audio;

    AudioServiceConnection6(Audio52159 audio) {
        this.audio = audio;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        this.audio.audioService = (AudioService) ((ServiceBinder) service).getService();
        this.audio.serviceConnected = true;
        this.audio.updateSeekBar();
        Audio52159.refreshControls();
        if (this.audio.audioService.getState() == PlaybackState.Paused) {
            Audio52159.restorePausedPlayback(this.audio);
        }
        // Reconciling needs both sides, so when the instance has no playlist nothing is pushed to
        // or taken from the service.
        if (!(this.audio.playlist == null || this.audio.audioService == null)) {
            Playlist servicePlaylist = this.audio.audioService.getPlaylist();
            // A service with no playlist, or an empty one, takes the local playlist. A matching
            // one is adopted instead, so the local side and the adapter share the service's
            // instance. A non-empty playlist that does not match is left untouched.
            if (servicePlaylist == null || servicePlaylist.getCount() == 0) {
                this.audio.audioService.setPlaylist(this.audio.playlist);
                this.audio.audioService.refreshPlaylist();
                this.audio.audioService.setPlaybackMode(Audio52159.currentPlaybackMode());
            } else if (this.audio.playlist.matches(servicePlaylist)) {
                this.audio.playlist = servicePlaylist;
                this.audio.audioService.refreshPlaylist();
                this.audio.audioService.setPlaybackMode(Audio52159.currentPlaybackMode());
                Audio52159.currentPlaybackMode();
                PlaylistAdapter adapter = (PlaylistAdapter) this.audio.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(servicePlaylist);
                }
            }
            Audio52159.currentPlaybackMode();
            // A queued playlist change is shown first and then refreshed.
            if (this.audio.pendingPlaylistRefresh) {
                Audio52159.showPendingPlaylist(this.audio);
                Audio52159.refreshPendingPlaylist(this.audio);
            }
        }
        Audio52159.updateAfterServiceConnect(this.audio);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        this.audio.serviceConnected = false;
    }
}
