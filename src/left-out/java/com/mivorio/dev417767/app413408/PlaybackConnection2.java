/*
 * Service connection callback that stores the bound audio service in the activity and reconciles
 * the activity's playlist with the one the service holds. If the service has no playlist or an
 * empty one, it is given the activity's playlist; if the two match, the activity adopts the
 * service's instance and the list adapter is pointed at it; otherwise each keeps its own. The seek
 * bar is refreshed first, and a paused service triggers an extra step on the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackConnection2 implements ServiceConnection {
    final  Audio57234 activity;

    PlaybackConnection2(final Audio57234 activity) {
        this.activity = activity;
    }

    public final void onServiceConnected(final ComponentName component, final IBinder binder) {
        activity.audioService = (AudioService) ((ServiceBinder) binder).getService();
        activity.serviceConnected = true;
        activity.updateSeekBar();
        Audio57234.access$3900();

        if (activity.audioService.getState() == PlaybackState.Paused) {
            Audio57234.access$6400(activity);
        }

        if(activity.playlist != null && activity.audioService != null) {
            final Playlist servicePlaylist = activity.audioService.getPlaylist();

            if(servicePlaylist == null || servicePlaylist.getCount() == 0) {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.syncPlaylist();
                activity.audioService.applySettings(Audio57234.access$4600());
            }
            else if(activity.playlist.matches(servicePlaylist)) {
            	// After this swap, the activity's playlist field and the service refer to the same
            	// Playlist object.
            	activity.playlist = servicePlaylist;
                activity.audioService.syncPlaylist();
                activity.audioService.applySettings(Audio57234.access$4600());
                Audio57234.access$4600();
                final PlaylistAdapter adapter = (PlaylistAdapter) activity.getListAdapter();
                if(adapter != null) {
                    adapter.setPlaylist(servicePlaylist);
                }
            }

            Audio57234.access$4600();
            // These steps run only while initialLoadPending is set and the activity has a
            // playlist.
            if(activity.initialLoadPending) {
                Audio57234.access$7200(activity);
                Audio57234.access$7300(activity);
            }
        }

        Audio57234.access$6700(activity);
    }

    public final void onServiceDisconnected(final ComponentName component) {
        // Only the flag is cleared; audioService keeps its last reference.
        activity.serviceConnected = false;
    }
}
