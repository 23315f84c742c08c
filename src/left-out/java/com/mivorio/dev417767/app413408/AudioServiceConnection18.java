/*
 * Receives the bind and unbind callbacks for the playback service on behalf of an Audio57219
 * activity, and stores the service and a bound flag in that activity's fields. On connect it
 * refreshes the player controls and passes on a paused state. It then reconciles the playlists. If
 * the service already holds a non-empty playlist from the same source, the activity adopts that
 * playlist and repoints its list adapter. If the service's playlist is null or empty, the
 * activity's playlist is pushed into the service. Disconnect only clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * {@link ServiceConnection} implementation for use with the backend
 * {@link AudioService}.
 */
final class AudioServiceConnection18 implements ServiceConnection {
    final Audio57219 activity;

    /**
     * Creates a new {@link AudioServiceConnection18} instance
     * @param activity Reference to the parent activity
     */
    AudioServiceConnection18(final Audio57219 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder binder) {
        // The binder is cast to ServiceBinder without a type check, so this connection only works
        // with a service whose binder is that type.
        activity.audioService = (AudioService)((ServiceBinder)binder).getService();
        activity.audioServiceBound = true;
        activity.updatePlayerControls();
        Audio57219.access$3900();
        // A service that is already paused is mirrored through requestPause, so the activity's
        // state matches the service's.
        if(activity.audioService.getState() == PlaybackState.Paused) {
            activity.requestPause();
        }
        if(activity.playlist != null) {
            if(activity.audioService != null) {
                Playlist oPlaylist = activity.audioService.getPlaylist();
                // A non-empty service playlist from a different source is neither adopted nor
                // replaced; only the shared steps after this block run.
                if(oPlaylist != null && oPlaylist.size() != 0) {
                    if(activity.playlist.isSameSource(oPlaylist)) {
                        activity.playlist = oPlaylist;
                        activity.audioService.preparePlaylist();
                        activity.audioService.applySettings(Audio57219.access$4600());
                        Audio57219.access$4600();
                        PlaylistAdapter ia = (PlaylistAdapter)activity.getListAdapter();
                        if(ia != null) {
                            ia.setPlaylist(oPlaylist);
                        }
                    }
                } else {
                    activity.audioService.setPlaylist(activity.playlist);
                    activity.audioService.preparePlaylist();
                    activity.audioService.applySettings(Audio57219.access$4600());
                }

                Audio57219.access$4600();
                // refreshOnConnect is read only once a playlist exists, so with a null activity
                // playlist neither refresh call runs.
                if(activity.refreshOnConnect) {
                    Audio57219.access$7200(activity);
                    Audio57219.access$7300(activity);
                }
            }
        }
        Audio57219.access$6700(activity);
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        // audioService keeps its last reference here, so a non-null audioService does not by
        // itself mean the service is still bound.
        activity.audioServiceBound = false;
    }
}
