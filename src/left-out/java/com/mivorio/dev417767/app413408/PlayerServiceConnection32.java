/*
 * Ties the activity to its audio playback service and settles which playlist both sides use. On
 * connect it stores the service, marks it bound, calls onPlayerServiceConnected and access$3900,
 * and calls access$6400 if playback is paused. The service is given the activity's playlist when
 * it has none. When the service already holds an equivalent list, the activity adopts the
 * service's instance instead. A different, non-empty service playlist is left alone. Disconnect
 * only clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection32
    implements ServiceConnection {

    final Audio52091 activity;

    PlayerServiceConnection32(Audio52091 audio52091) {
        activity = audio52091;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        activity.playerService = (AudioService)((ServiceBinder)ibinder).getService();
        activity.serviceBound = true;
        activity.onPlayerServiceConnected();
        Audio52091.access$3900();
        if(activity.playerService.getState() == PlaybackState.Paused) {
            Audio52091.access$6400(activity);
        }
        if(activity.playlist != null && activity.playerService != null) {
            Playlist playlist = activity.playerService.getPlaylist();
            // For a null or empty service playlist, the activity's list is handed to the service,
            // and the client comes from access$4600.
            if(playlist == null || playlist.size() == 0) {
                activity.playerService.setPlaylist(activity.playlist);
                activity.playerService.refresh();
                AudioService audioservice = activity.playerService;
                audioservice.setClient(Audio52091.access$4600());
            } else
            if(activity.playlist.isEquivalent(playlist)) {
                // The activity switches to the service's own playlist object, and the list adapter
                // is pointed at that same object.
                activity.playlist = playlist;
                activity.playerService.refresh();
                AudioService audioservice1 = activity.playerService;
                audioservice1.setClient(Audio52091.access$4600());
                Audio52091.access$4600();
                PlaylistAdapter playlistadapter = (PlaylistAdapter)activity.getListAdapter();
                if(playlistadapter != null) {
                    playlistadapter.setPlaylist(playlist);
                }
            }
            Audio52091.access$4600();
            // A pending restore runs access$7200 and then access$7300, only after the playlist has
            // been settled above.
            if(activity.restorePending) {
                Audio52091.access$7200(activity);
                Audio52091.access$7300(activity);
            }
        }
        // Runs on every connect, whether or not a playlist was present.
        Audio52091.access$6700(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
        activity.serviceBound = false;
    }
}
