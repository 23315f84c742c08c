/*
 * Receives the audio service binding for PlaybackListActivity. On connect it stores the service,
 * marks it bound, calls onServiceBound and reconciles playlists. An empty service playlist
 * receives the activity's playlist. A service playlist with the same content replaces the
 * activity's own instance and is also given to the list adapter. Disconnect only clears
 * serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamServiceConnection3
        implements ServiceConnection
{
    StreamServiceConnection3(PlaybackListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
        activity.audioService = (AudioService)((ServiceBinder)binder).getService();
        activity.serviceBound = true;
        activity.onServiceBound();
        PlaybackListActivity.access$3900();
        // A paused service triggers access$6400 before the playlists are compared.
        if(activity.audioService.getState() == PlaybackState.Paused)
            PlaybackListActivity.access$6400(activity);
        // audioService was already dereferenced above, so in practice only a null playlist skips
        // this block.
        if(activity.playlist != null && activity.audioService != null)
        {
            Playlist playlist = activity.audioService.getPlaylist();
            if(playlist == null || playlist.size() == 0)
            {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.refreshPlaylist();
                activity.audioService.applyPlaybackSettings(PlaybackListActivity.access$4600());
            } 
            else {
                // When the contents differ, neither playlist is changed here.
                if(activity.playlist.hasSameContent(playlist))
                {
                    activity.playlist = playlist;
                    activity.audioService.refreshPlaylist();
                    activity.audioService.applyPlaybackSettings(PlaybackListActivity.access$4600());
                    PlaybackListActivity.access$4600();
                    PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
                    if(adapter != null)
                        adapter.setPlaylist(playlist);
                }
            }
            PlaybackListActivity.access$4600();
            // A pending resume request runs access$7200 and then access$7300, only after the
            // playlists are settled.
            if(activity.resumeRequested)
            {
                PlaybackListActivity.access$7200(activity);
                PlaybackListActivity.access$7300(activity);
            }
        }
        // This runs on every connect, whether or not the playlist block ran.
        PlaybackListActivity.access$6700(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        activity.serviceBound = false;
    }

    final PlaybackListActivity activity;
}
