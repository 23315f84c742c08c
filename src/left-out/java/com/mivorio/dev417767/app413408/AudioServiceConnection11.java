/*
 * Connects the Audio52296 activity to its AudioService. On connect it takes the service from the
 * binder, sets serviceBound, refreshes the seek bar and then reconciles the activity's playlist
 * with the one the service holds. If the service playlist is non-empty and matches, the activity
 * adopts the service's playlist and points its adapter at it. If the service has no playlist or an
 * empty one, the activity's playlist is pushed into the service. In both of those cases the
 * service prepares the playlist and takes its playback mode from Audio52296.access$4600(), and on
 * disconnect only serviceBound is cleared.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection11 implements ServiceConnection {
    AudioServiceConnection11(Audio52296 audio) {
        activity = audio;
    }

    @Override
    public final void onServiceConnected(ComponentName component, IBinder ibinder) {
        // The cast assumes the binder is a ServiceBinder wrapping an AudioService; any other
        // binder throws ClassCastException here.
        activity.audioService = (AudioService)((ServiceBinder)ibinder).getService();
        activity.serviceBound = true;
        activity.updateSeekBar();
        Audio52296.access$3900();
        if(activity.audioService.getPlaybackState() == PlaybackState.Paused)
            Audio52296.access$6400(activity);
        if(activity.playlist != null && activity.audioService != null) {
            Playlist playlist = activity.audioService.getPlaylist();
            if(playlist != null && playlist.getCount() != 0) {
                // A non-empty service playlist that does not match leaves both sides untouched,
                // and only the steps after this block run.
                if(activity.playlist.matches(playlist)) {
                    // Adopting the service's own Playlist object leaves the activity and the
                    // service sharing one instance.
                    activity.playlist = playlist;
                    activity.audioService.preparePlaylist();
                    AudioService audioservice = activity.audioService;
                    audioservice.setPlaybackMode(Audio52296.access$4600());
                    Audio52296.access$4600();
                    PlaylistAdapter playlistadapter = (PlaylistAdapter) activity.getListAdapter();
                    if(playlistadapter != null)
                        playlistadapter.setPlaylist(playlist);
                }
            } else {
                // Reached when the service returns null or a playlist whose count is 0, so the
                // activity's list becomes the service's.
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.preparePlaylist();
                AudioService audioservice1 = activity.audioService;
                audioservice1.setPlaybackMode(Audio52296.access$4600());
            }
            Audio52296.access$4600();
            // When pendingListRefresh is set, access$7200 and access$7300 run now that a service
            // is attached; this method does not clear the flag.
            if(activity.pendingListRefresh) {
                Audio52296.access$7200(activity);
                Audio52296.access$7300(activity);
            }
        }
        // Runs on every connect, whether or not a playlist was reconciled.
        Audio52296.access$6700(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName component) {
        activity.serviceBound = false;
    }

    final Audio52296 activity;
}
