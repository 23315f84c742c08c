/*
 * Binds Audio52142 to the audio service and reconciles playlists when the connection comes up. On
 * connect it stores the service and refreshes the controls. It then either hands the activity's
 * playlist to a service that has none, or adopts the service's own playlist when the two are
 * equivalent, and resumes if resumeOnConnect is set. A disconnect only clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection3
    implements ServiceConnection
{

    AudioServiceConnection3(Audio52142 audio52142)
    {
        activity = audio52142;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // audioService is assigned and marked bound first, so the calls below can reach the
        // service.
        activity.audioService = (AudioService)((ServiceBinder)ibinder).getService();
        activity.audioServiceBound = true;
        activity.updateControls();
        Audio52142.access$3900();
        if(activity.audioService.getState() == PlaybackState.Paused)
            Audio52142.access$6400(activity);
        if(activity.playlist != null && activity.audioService != null)
        {
            Playlist playlist = activity.audioService.getPlaylist();
            // A null playlist and a zero-size playlist are treated alike: the service takes the
            // activity's list, prepares it and gets the playback mode from access$4600().
            if(playlist == null || playlist.size() == 0)
            {
                // The service has no playlist yet, hand it ours
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.preparePlaylist();
                activity.audioService.setPlaybackMode(Audio52142.access$4600());
            } else
            if(activity.playlist.isEquivalent(playlist))
            {
                // Adopting the service's instance puts the activity, the service and the list
                // adapter on one shared Playlist object.
                activity.playlist = playlist;
                activity.audioService.preparePlaylist();
                activity.audioService.setPlaybackMode(Audio52142.access$4600());
                Audio52142.access$4600();
                PlaylistAdapter playlistadapter = (PlaylistAdapter)activity.getListAdapter();
                if(playlistadapter != null)
                    playlistadapter.setPlaylist(playlist);
            }
            Audio52142.access$4600();
            if(activity.resumeOnConnect)
            {
                Audio52142.access$7200(activity);
                Audio52142.access$7300(activity);
            }
        }
        Audio52142.access$6700(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        // audioService keeps its last reference; only audioServiceBound shows that the binding is
        // gone.
        activity.audioServiceBound = false;
    }

    final Audio52142 activity;
}
