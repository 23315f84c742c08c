/*
 * Connects the activity to the playback service and lines up their playlists. On connect, it
 * stores the service, refreshes the views and records a paused state. It then either adopts the
 * service's playlist or pushes the activity's own, and restores the queue and position when a
 * restore is pending. finishServiceSetup then completes setup. On disconnect, only the bound flag
 * is cleared.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection10
    implements ServiceConnection
{

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // Must be assigned before updateViews, which may read the service.
        activity.audioService = (AudioService)((ServiceBinder)ibinder).getService();
        activity.serviceBound = true;
        activity.updateViews();
        Audio52152.refreshPlaybackUi();
        if(activity.audioService.getState() == PlaybackState.Paused)
            Audio52152.updatePausedState(activity);
        // Playlists are synced only when the activity already holds one.
        if(activity.currentPlaylist != null && activity.audioService != null)
        {
            Playlist playlist = activity.audioService.getPlaylist();
            // A service with a non-empty playlist keeps it. The activity switches to it only when
            // the two match, and the adapter is pointed at the same object.
            if(playlist != null && playlist.size() != 0)
            {
                if(activity.currentPlaylist.matches(playlist))
                {
                    activity.currentPlaylist = playlist;
                    activity.audioService.refreshPlaylist();
                    activity.audioService.setCurrentKey(Audio52152.getCurrentKey());
                    Audio52152.getCurrentKey();
                    PlaylistAdapter playlistadapter = (PlaylistAdapter)activity.getListAdapter();
                    if(playlistadapter != null)
                        playlistadapter.setPlaylist(playlist);
                }
            } else
            {
                // An empty or missing service playlist is replaced by the activity's playlist,
                // along with its current key.
                activity.audioService.setPlaylist(activity.currentPlaylist);
                activity.audioService.refreshPlaylist();
                activity.audioService.setCurrentKey(Audio52152.getCurrentKey());
            }
            Audio52152.getCurrentKey();
            // Queue is restored before position, and only when restoreNeeded was set.
            if(activity.restoreNeeded)
            {
                Audio52152.restoreQueue(activity);
                Audio52152.restorePosition(activity);
            }
        }
        // Runs on every connect, whether or not a playlist was present.
        Audio52152.finishServiceSetup(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        // The audioService field still refers to the old service after this.
        activity.serviceBound = false;
    }

    final Audio52152 activity;

    PlaybackServiceConnection10(Audio52152 paramAudio52152)
    {
        activity = paramAudio52152;
    }
}
