/*
 * Binds Audio52092 to the playback service. On connect it stores the service, refreshes the
 * playback UI, reconciles the service's playlist with the activity's, restores the list view if
 * that is flagged, and always ends with finishServiceConnection. On disconnect it only clears
 * serviceConnected.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection33
    implements ServiceConnection
{
    final Audio52092 activity;
    
    PlayerServiceConnection33(Audio52092 activity)
    {
        this.activity = activity;
    }
    
    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        ServiceBinder containerBinder = (ServiceBinder)service;
        activity.audioService = ((AudioService)containerBinder.getService());
        activity.serviceConnected = true;
        activity.updatePlaybackUi();
        Audio52092.syncPlaybackState();
        // Only the Paused state starts playback updates at this point.
        if (activity.audioService.getState() == PlaybackState.Paused) {
            Audio52092.startPlaybackUpdates(activity);
        }
        // This guards a missing playlist; without one, the playlist handling and view restore are
        // skipped but finishServiceConnection still runs.
        if ((activity.playlist != null) && (activity.audioService != null))
        {
            Playlist servicePlaylist = activity.audioService.getPlaylist();
            // An empty service adopts this activity's playlist; a service holding this same
            // playlist wins and replaces the activity's one, and another one is left alone.
            if ((servicePlaylist == null) || (servicePlaylist.size() == 0))
            {
                // The service takes the activity's playlist and starts from the saved list
                // position.
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.refreshPlaylist();
                activity.audioService.setStartIndex(Audio52092.getSavedListPosition());
            } else if (activity.playlist.isSamePlaylist(servicePlaylist)) {
                // From here the activity, its adapter and the service all hold one and the same
                // Playlist object.
                activity.playlist = servicePlaylist;
                activity.audioService.refreshPlaylist();
                activity.audioService.setStartIndex(Audio52092.getSavedListPosition());
                Audio52092.getSavedListPosition();
                PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
                if (adapter != null)
                {
                    adapter.setPlaylist(servicePlaylist);
                }
            }
            Audio52092.getSavedListPosition();
            // listNeedsSync is checked only after the playlist has been chosen, so the view is
            // restored against the final playlist.
            if (activity.listNeedsSync)
            {
                Audio52092.restorePlaylistView(activity);
                Audio52092.restoreListPosition(activity);
            }
        }
        Audio52092.finishServiceConnection(activity);
    }
    
    public final void onServiceDisconnected(ComponentName name)
    {
        // Only the flag is cleared; audioService keeps its last reference.
        activity.serviceConnected = false;
    }
}
