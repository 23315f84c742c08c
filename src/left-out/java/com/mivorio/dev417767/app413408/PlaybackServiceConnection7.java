/*
 * Wires the Audio52139 activity to the playback service once it binds. On connect it stores the
 * service, updates the controls and the paused display, then reconciles playlists: a non-empty
 * service playlist from the same source is adopted by the activity, while an empty or missing one
 * is replaced by the activity's playlist. In those two cases the play mode is pushed to the
 * service, pending cache reloads run whenever the activity has a playlist, and initMediaController
 * is called last. Disconnect only clears serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection7 implements ServiceConnection
{
    final Audio52139 activity;

    PlaybackServiceConnection7(Audio52139 audio)
    {
        activity = audio;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder ibinder)
    {
        activity.playbackService = (AudioService) ((ServiceBinder)ibinder).getService();
        activity.serviceBound = true;
        activity.updatePlaybackControls();
        
        Audio52139.updatePlaybackStatus();
        
        if (activity.playbackService.getState() == PlaybackState.Paused)
            activity.showPausedState();
        
        if (activity.playlist != null && activity.playbackService != null)
        {
            Playlist playlist = activity.playbackService.getPlaylist();
            if (playlist != null && playlist.size() != 0)
            {
                // A non-empty service playlist from a different source is left alone, and neither
                // side's playlist is replaced.
                if (activity.playlist.isSameSource(playlist))
                {
                    // adopt the service's playlist instance
                    activity.playlist = playlist;
                    activity.playbackService.onPlaylistChanged();
                    activity.playbackService.setPlayMode(Audio52139.getPlayMode());
                    Audio52139.getPlayMode();
                    
                    PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
                    if (adapter != null)
                        adapter.setPlaylist(playlist);
                }
            }
            else
            {
                // An empty or missing service playlist is replaced by the activity's own, then the
                // service is told it changed.
                activity.playbackService.setPlaylist(activity.playlist);
                activity.playbackService.onPlaylistChanged();
                activity.playbackService.setPlayMode(Audio52139.getPlayMode());
            }
            Audio52139.getPlayMode();
            // loadCacheState runs before refreshCacheStates, and both come after the playlist
            // choice above so they see the final playlist.
            if (activity.reloadPending)
            {
                activity.loadCacheState();
                activity.refreshCacheStates();
            }
        }
        // initMediaController runs on every connect, even when the activity has no playlist.
        activity.initMediaController();
    }

    public final void onServiceDisconnected(ComponentName componentName)
    {
        activity.serviceBound = false;
    }
}
