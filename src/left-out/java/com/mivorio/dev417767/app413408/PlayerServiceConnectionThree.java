/*
 * Handles the audio service binding for Audio52894: it stores the service, refreshes the seek bar,
 * then reconciles the activity's playlist with the one the service holds. If the service has a
 * non-empty playlist that matches, the activity adopts the service's instance and hands it to the
 * adapter. If the service has none, the activity's playlist is pushed into it. Disconnection only
 * clears serviceConnected.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnectionThree
    implements ServiceConnection
{

    PlayerServiceConnectionThree(Audio52894 activity)
    {
        super();
        owner = activity;
    }

    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
        owner.audioService = (AudioService)((ServiceBinder)binder).getService();
        owner.serviceConnected = true;
        owner.refreshSeekBar();
        Audio52894.access$3900();
        // The access$6400 step runs only when the service is paused.
        if(owner.audioService.getPlaybackState() == PlaybackState.Paused)
            Audio52894.access$6400(owner);
        if(owner.playlist != null && owner.audioService != null)
        {
            Playlist playlist = owner.audioService.getPlaylist();
            if(playlist != null && playlist.size() != 0)
            {
                // A service playlist that does not match is left alone on both sides, so the
                // activity keeps its own list.
                if(owner.playlist.matches(playlist))
                {
                    // After this, the activity, service and adapter all share one playlist object.
                    owner.playlist = playlist;
                    owner.audioService.syncPlaylist();
                    AudioService audioService = owner.audioService;
                    audioService.setOptions(Audio52894.access$4600());
                    Audio52894.access$4600();
                    PlaylistAdapter adapter = (PlaylistAdapter)owner.getListAdapter();
                    if(adapter != null)
                        adapter.setPlaylist(playlist);
                }
            } else
            {
                owner.audioService.setPlaylist(owner.playlist);
                owner.audioService.syncPlaylist();
                AudioService audioService = owner.audioService;
                audioService.setOptions(Audio52894.access$4600());
            }
            Audio52894.access$4600();
            if(owner.pendingPlaylistSync)
            {
                Audio52894.access$7200(owner);
                Audio52894.access$7300(owner);
            }
        }
        Audio52894.access$6700(owner);
    }

    public final void onServiceDisconnected(ComponentName name)
    {
        owner.serviceConnected = false;
    }

    final Audio52894 owner;
}
