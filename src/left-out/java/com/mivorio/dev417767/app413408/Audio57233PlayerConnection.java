/*
 * Connects the activity to the audio service and reconciles playlists when the binding comes up.
 * On connect it stores the service, marks it bound, calls onAudioServiceBound, and calls
 * access$6400 if the service is Paused. If the activity has a playlist, an empty service playlist
 * receives it. A matching one replaces the activity's own instance, while a non-empty,
 * non-matching one is left as it is. access$6700 runs at the end of every connect.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio57233PlayerConnection
    implements ServiceConnection
{

    final Audio57233 activity;

    Audio57233PlayerConnection(Audio57233 owner)
    {
        activity = owner;
    }

    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
        activity.audioService = (AudioService)((ServiceBinder)binder).getService();
        activity.audioServiceBound = true;
        activity.onAudioServiceBound();
        Audio57233.access$3900();
        if(activity.audioService.getState() == PlaybackState.Paused)
            Audio57233.access$6400(activity);
        if(activity.playlist != null && activity.audioService != null)
        {
            Playlist playlist = activity.audioService.getPlaylist();
            if(playlist == null || playlist.size() == 0)
            {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.reset();
                activity.audioService.setOwner(Audio57233.access$4600());
            } else
            if(activity.playlist.matches(playlist))
            {
                // The adapter is pointed at the adopted instance below, so the list and the
                // service share one playlist object.
                activity.playlist = playlist;
                activity.audioService.reset();
                activity.audioService.setOwner(Audio57233.access$4600());
                Audio57233.access$4600();
                PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
                if(adapter != null)
                    adapter.setPlaylist(playlist);
            }
            Audio57233.access$4600();
            // Playback starts only after the playlist has been settled: access$7200 runs first,
            // then access$7300.
            if(activity.playOnConnect)
            {
                Audio57233.access$7200(activity);
                Audio57233.access$7300(activity);
            }
        }
        Audio57233.access$6700(activity);
    }

    public final void onServiceDisconnected(ComponentName name)
    {
        activity.audioServiceBound = false;
    }
}
