/*
 * Receives the binding to AudioService for Audio52313, stores it on the activity and aligns the
 * activity's playlist with the one the service holds. On connect, the activity's controls,
 * progress and now-playing info are refreshed. The playlist is handed over only when the service
 * has none, and is swapped for the service's own instance when both hold the same items.
 * Disconnect only clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection implements ServiceConnection {
    final Audio52313 activity;

    AudioServiceConnection(Audio52313 activity) {
        this.activity = activity;
    }

    public final void onServiceConnected(ComponentName className, IBinder service) {
        this.activity.audioService = (AudioService) ((ServiceBinder) service).getService();
        this.activity.audioServiceBound = true;
        this.activity.refreshControls();
        Audio52313.refreshProgress();
        if (this.activity.audioService.getState() == PlaybackState.Paused) {
            this.activity.updateTimeDisplay();
        }
        if (this.activity.playlist != null && this.activity.audioService != null) {
            Playlist playlist = this.activity.audioService.getPlaylist();
            // When the service has no tracks yet, the activity's playlist becomes the service's,
            // then it is prepared and given the current playback settings.
            if (playlist == null || playlist.size() == 0) {
                this.activity.audioService.setPlaylist(this.activity.playlist);
                this.activity.audioService.preparePlaylist();
                this.activity.audioService.applySettings(Audio52313.getPlaybackSettings());
            } else if (this.activity.playlist.hasSameItems(playlist)) {
                this.activity.playlist = playlist;
                this.activity.audioService.preparePlaylist();
                this.activity.audioService.applySettings(Audio52313.getPlaybackSettings());
                Audio52313.getPlaybackSettings();
                PlaylistAdapter adapter = (PlaylistAdapter) this.activity.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(playlist);
                }
            }
            Audio52313.getPlaybackSettings();
            // Alarm and sleep timer fields are only set up when timers are enabled, and only when
            // the activity has a playlist.
            if (this.activity.timersEnabled) {
                this.activity.initializeAlarmDateTimeFields();
                this.activity.initializeSleepTimerDateTimeFields();
            }
        }
        this.activity.setNowPlayingInfo();
    }

    public final void onServiceDisconnected(ComponentName name) {
        this.activity.audioServiceBound = false;
    }
}
