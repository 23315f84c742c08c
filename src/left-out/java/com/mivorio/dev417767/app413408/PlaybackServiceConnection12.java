/*
 * Hooks the bound playback service into Audio52295. On connect it stores the service, updates the
 * controls and merges playlists. A non-empty service playlist with matching content replaces the
 * activity's own, while an empty or missing one is filled from the activity. A non-empty but
 * different service playlist leaves both untouched. Disconnect only clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection12 implements ServiceConnection {
    final Audio52295 audio;
    PlaybackServiceConnection12(Audio52295 activity) { audio = activity; }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        audio.service = (AudioService) ((ServiceBinder) iBinder).getService();
        audio.serviceBound = true;
        audio.updatePlaybackControls();
        Audio52295.checkPlaybackState();

        // A service that is already paused makes the activity wait until resume.
        if(audio.service.getState() == PlaybackState.Paused) {
            audio.pauseUntilResume();
        }

        if(audio.playlist != null && audio.service != null) {
            Playlist serviceList = audio.service.getPlaylist();
            if(serviceList != null && serviceList.size() != 0) {
                if(audio.playlist.matchesContent(serviceList)) {
                    // The service's playlist object is adopted, so the adapter and the service
                    // share one list.
                    audio.playlist = serviceList;
                    audio.service.playlistUpdated();
                    audio.service.setPlaybackOptions(Audio52295.getPlaybackOptions());
                    Audio52295.getPlaybackOptions();

                    PlaylistAdapter adapter = (PlaylistAdapter) audio.getListAdapter();
                    if (adapter != null) adapter.setPlaylist(serviceList);
                }
            } else {
                // An empty or missing service playlist is replaced with the activity's list,
                // together with its options.
                audio.service.setPlaylist(audio.playlist);
                audio.service.playlistUpdated();
                audio.service.setPlaybackOptions(Audio52295.getPlaybackOptions());
            }

            Audio52295.getPlaybackOptions();
            // A pending resume restores the play state only after the playlists are settled.
            if(audio.resumePending) {
                audio.restorePlayState();
                audio.putBlinkView();
            }
        }
        // Runs even when the activity has no playlist.
        audio.refreshPlayerViews();
    }

    public void onServiceDisconnected(ComponentName componentName) {
        audio.serviceBound = false;
    }
}
