/*
 * Handles the playback service binding. On connect it stores the service, refreshes player state
 * and calls access$6400 if playback is paused. It then reconciles playlists. A missing or empty
 * service playlist gets the activity's playlist. A service playlist with the same items replaces
 * the activity's copy and goes to the list adapter. Any other service playlist is left alone.
 * access$6700 runs on every connect, and disconnect only clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection19 implements ServiceConnection
{
    final Audio57199 activity;

    PlayerServiceConnection19(Audio57199 audio57199)
    {
        activity = audio57199;
    }

    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        activity.audioService = (AudioService)((ServiceBinder)ibinder).getService();
        activity.audioServiceBound = true;
        activity.refreshPlayerState();
        Audio57199.access$3900();
        if(activity.audioService.getState() == PlaybackState.Paused)
            Audio57199.access$6400(activity);
        if(activity.playlist != null && activity.audioService != null)
        {
            Playlist playlist = activity.audioService.getPlaylist();
            // Service playlist null or with count 0: the activity's playlist is handed over,
            // synced, and the playback mode is set from access$4600.
            if(playlist == null || playlist.getCount() == 0)
            {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.syncPlaylist();
                AudioService audioservice = activity.audioService;
                Audio57199 audio57199 = activity;
                audioservice.setPlaybackMode(Audio57199.access$4600());
            } else
            if(activity.playlist.hasSameItems(playlist))
            {
                // Same items: the activity adopts the service's playlist object so both share one
                // instance, and the adapter is pointed at it too.
                activity.playlist = playlist;
                activity.audioService.syncPlaylist();
                AudioService audioservice1 = activity.audioService;
                Audio57199 audio57199_1 = activity;
                audioservice1.setPlaybackMode(Audio57199.access$4600());
                Audio57199 audio57199_2 = activity;
                Audio57199.access$4600();
                PlaylistAdapter playlistadapter = (PlaylistAdapter)activity.getListAdapter();
                if(playlistadapter != null)
                    playlistadapter.setPlaylist(playlist);
            }
            Audio57199 audio57199_3 = activity;
            Audio57199.access$4600();
            // startOnConnect is checked only when the activity has a playlist, whichever playlist
            // branch ran.
            if(activity.startOnConnect)
            {
                Audio57199.access$7200(activity);
                Audio57199.access$7300(activity);
            }
        }
        // Runs on every connect, with or without a playlist.
        Audio57199.access$6700(activity);
    }

    public final void onServiceDisconnected(ComponentName componentname)
    {
        // Only the flag changes here; audioService keeps its reference.
        activity.audioServiceBound = false;
    }
}
