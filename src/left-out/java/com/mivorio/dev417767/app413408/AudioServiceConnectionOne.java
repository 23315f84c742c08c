/*
 * Binds an activity to the playback service and reconciles their playlists once the binder
 * arrives. On connect it stores the service, marks it bound, refreshes the controls and shows the
 * paused state if the player is paused. It then either hands the activity's playlist to a service
 * that has none, or adopts the service's list when both hold the same items, and resumes playback
 * if that was requested.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnectionOne implements ServiceConnection {
    final Audio52149 audio;

    AudioServiceConnectionOne(Audio52149 a) {
        audio = a;
    }

    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to ServiceBinder, so binding this connection to a service with
        // another binder type throws ClassCastException here.
        audio.playbackService = (AudioService) ((ServiceBinder) service).getService();
        audio.serviceBound = true;
        audio.updateControls();
        Audio52149.logStatus();
        if (audio.playbackService.getState() == PlaybackState.Paused) {
            audio.showPausedState();
        }
        if ((audio.playlist != null) && (audio.playbackService != null)) {
            Playlist streamList = audio.playbackService.getPlaylist();
            if ((streamList == null) || (streamList.size() == 0)) {
                audio.playbackService.setPlaylist(audio.playlist);
                audio.playbackService.preparePlaylist();
                audio.playbackService.setConfig(Audio52149.getConfig());
            } else if (audio.playlist.hasSameItems(streamList)) {
                audio.playlist = streamList;
                audio.playbackService.preparePlaylist();
                audio.playbackService.setConfig(Audio52149.getConfig());
                Audio52149.getConfig();
                PlaylistAdapter adapter = (PlaylistAdapter) audio.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(streamList);
                }
            }
            Audio52149.getConfig();
            if (audio.resumeRequested) {
                audio.resumePlayback();
                audio.refreshPlaybackUi();
            }
        }
        audio.updateCacheStatus();
    }

    public final void onServiceDisconnected(ComponentName name) {
        // Only the bound flag is cleared on disconnect.
        audio.serviceBound = false;
    }
}
