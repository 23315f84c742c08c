/*
 * Connects the activity to the playback service and reconciles their playlists. It stores the
 * service, refreshes the controls and any paused state, and then syncs playlists. If the service's
 * playlist comes from the same source, the activity adopts it; if the service has none, it
 * receives the activity's playlist. It then pushes cache settings, resumes playback if requested,
 * and finally refreshes cache status. Disconnect only clears serviceBound and leaves audioService
 * set.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackConnection implements ServiceConnection {
    private final Audio52308 audio;

    PlaybackConnection(Audio52308 audio) {
        this.audio = audio;
    }

    public void onServiceConnected(ComponentName className, IBinder service) {
        audio.audioService = (AudioService)((ServiceBinder)service).getService();
        audio.serviceBound = true;
        audio.updatePlaybackControls();
        Audio52308.refreshState();
        if(audio.audioService.getState() == PlaybackState.Paused) {
            audio.onPlaybackPaused();
        }
        // Playlist sync needs a playlist on the activity side; without one only controls and cache
        // status are refreshed.
        if(audio.playlist != null && audio.audioService != null) {
            Playlist playlist = audio.audioService.getPlaylist();
            if(playlist != null && playlist.size() != 0) {
                // A non-empty service playlist from another source is left alone, and neither side
                // is replaced.
                if(audio.playlist.isSameSource(playlist)) {
                    // After this, activity, service and adapter all refer to the same playlist
                    // object.
                    audio.playlist = playlist;
                    audio.audioService.reloadPlaylist();
                    audio.audioService.setCacheSettings(Audio52308.syncCacheSettings());
                    Audio52308.syncCacheSettings();
                    PlaylistAdapter adapter = (PlaylistAdapter)audio.getListAdapter();
                    if(adapter != null) {
                        adapter.setPlaylist(playlist);
                    }
                }
            } else {
                // A null or empty service playlist is replaced by the activity's one.
                audio.audioService.setPlaylist(audio.playlist);
                audio.audioService.reloadPlaylist();
                audio.audioService.setCacheSettings(Audio52308.syncCacheSettings());
            }
            Audio52308.syncCacheSettings();
            // Resuming depends only on resumeOnConnect, whichever branch ran above.
            if(audio.resumeOnConnect) {
                    audio.showPausedNotification();
                    audio.resumePlayback();
            }
        }

        audio.refreshCacheStatus();
    }

    public void onServiceDisconnected(ComponentName className) {
        audio.serviceBound = false;
    }
}
