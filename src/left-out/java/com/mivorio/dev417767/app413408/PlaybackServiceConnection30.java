/*
 * Connects the playback service to the activity. On bind it stores the service, marks it bound,
 * notifies the activity and reconciles playlists. An empty or missing service playlist receives
 * the activity's playlist. A matching one replaces the activity's playlist and is given to the
 * list adapter. If a start is pending, two activity helpers follow. Disconnect only clears the
 * bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection30 implements ServiceConnection {

    final Audio57223 activity;

    PlaybackServiceConnection30(Audio57223 audio){
        super();
        activity = audio;
    }

    public final void onServiceConnected(ComponentName name, IBinder binder){
        activity.audioService = (AudioService)((ServiceBinder)binder).getService();
        activity.audioServiceBound = true;
        activity.onAudioServiceConnected();
        Audio57223 audio57223 = activity;
        Audio57223.access$3900();
        // A paused service triggers one extra activity call before the playlists are handled.
        if(activity.audioService.getState() == PlaybackState.Paused)
        {
            Audio57223.access$6400(activity);
        }
        if(activity.playlist != null && activity.audioService != null)
        {
            Playlist playlist = activity.audioService.getPlaylist();
            // If the service holds a different non-empty playlist, neither side's playlist is
            // changed.
            if(playlist == null || playlist.size() == 0)
            {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.refresh();
                AudioService audioservice = activity.audioService;
                Audio57223 owner = activity;
                audioservice.setOptions(Audio57223.access$4600());
            } else
            if(activity.playlist.matches(playlist))
            {
                // The activity takes the service's own playlist object, so both refer to the same
                // instance from here on.
                activity.playlist = playlist;
                activity.audioService.refresh();
                AudioService audioservice = activity.audioService;
                Audio57223 owner = activity;
                audioservice.setOptions(Audio57223.access$4600());
                Audio57223 current = activity;
                Audio57223.access$4600();
                // The cast requires the list adapter to be a PlaylistAdapter.
                PlaylistAdapter playlistadapter = (PlaylistAdapter)activity.getListAdapter();
                if(playlistadapter != null)
                {
                    playlistadapter.setPlaylist(playlist);
                }
            }
            Audio57223 owner = activity;
            Audio57223.access$4600();
            if(activity.pendingStart)
            {
                Audio57223.access$7200(activity);
                Audio57223.access$7300(activity);
            }
        }
        // This call runs on every connect, with or without a playlist.
        Audio57223.access$6700(activity);
    }

    public final void onServiceDisconnected(ComponentName name){
        activity.audioServiceBound = false;
    }
}
