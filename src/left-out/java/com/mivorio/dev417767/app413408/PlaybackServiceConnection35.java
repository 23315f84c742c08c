/*
 * Connects the activity to the audio playback service. On connect it stores the service,
 * initialises playback and shows a paused state if the service is already paused. It then
 * reconciles the playlist between activity and service, runs a pending restore, and finally calls
 * syncServiceState. On disconnect it only clears serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PlaybackServiceConnection35 implements ServiceConnection {
    final Audio52096 activity;

    PlaybackServiceConnection35(Audio52096 activity) {
        this.activity = activity;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be a ServiceBinder whose service is an AudioService, or these casts
        // throw ClassCastException.
        activity.audioService = (AudioService) ((ServiceBinder) service).getService();
        activity.serviceBound = true;
        
        activity.initPlayback();
        
        Audio52096.refreshPlayback();
        if (activity.audioService.getPlayState() == PlaybackState.Paused) {
            activity.showPausedState();
        }
        
        // Sync playlist state
        if (activity.playlist != null && activity.audioService != null) {
            Playlist servicePlaylist = activity.audioService.getPlaylist();
            // A service with no playlist, or an empty one, takes the activity's playlist and
            // syncs to it; playback is not started.
            if (servicePlaylist == null || servicePlaylist.size() == 0) {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.syncPlaylist();
                activity.audioService.setTag(Audio52096.currentTag());
            } else if (activity.playlist.isSamePlaylist(servicePlaylist)) {
                activity.playlist = servicePlaylist;
                activity.audioService.syncPlaylist();
                activity.audioService.setTag(Audio52096.currentTag());
                Audio52096.currentTag();
                PlaylistAdapter adapter = (PlaylistAdapter) activity.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(servicePlaylist);
                }
            }
            
            Audio52096.currentTag();
            
            // A pending restore runs only after the playlists are reconciled, and only when the
            // activity has a playlist.
            if (activity.restorePending) {
                activity.restorePlaylist();
                activity.restoreCacheState();
            }
        }
        
        // Runs whether or not the playlist block above ran.
        activity.syncServiceState();
    }

    public void onServiceDisconnected(ComponentName name) {
        activity.serviceBound = false;
    }
}
