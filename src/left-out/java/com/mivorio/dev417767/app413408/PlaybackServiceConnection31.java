/*
 * Connects the activity to the playback service and reconciles the two playlists. It stores the
 * service, marks it bound, updates the seek bar, and calls access$6400 when playback is paused. If
 * the service already holds a non-empty playlist from the same source, the activity adopts that
 * copy and points its adapter at it. If the service has no playlist, the activity hands over its
 * own. Disconnect only clears serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection31 implements ServiceConnection {
    final Audio57230 activity;

    PlaybackServiceConnection31(Audio57230 audio) {
        activity = audio;
    }

    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        activity.audioService = (AudioService) ((ServiceBinder) ibinder).getService();
        activity.serviceBound = true;
        activity.updateSeekBar();
        Audio57230.access$3900();
        if (activity.audioService.getState() == PlaybackState.Paused) {
            Audio57230.access$6400(activity);
        }
        if (activity.playlist != null && activity.audioService != null) {
            Playlist playlist = activity.audioService.getPlaylist();
            if (playlist != null && playlist.size() != 0) {
                // A non-empty service playlist from a different source is left alone, and neither
                // side is replaced.
                if (activity.playlist.isSameSource(playlist)) {
                    activity.playlist = playlist;
                    activity.audioService.refresh();
                    activity.audioService.setOption(Audio57230.access$4600());
                    Audio57230.access$4600();
                    PlaylistAdapter adapter = (PlaylistAdapter) activity.getListAdapter();
                    if (adapter != null) {
                        adapter.setPlaylist(playlist);
                    }
                }
            } else {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.refresh();
                activity.audioService.setOption(Audio57230.access$4600());
            }
            Audio57230.access$4600();
            // Once the playlist is settled, needsSync triggers access$7200 and then access$7300,
            // in that order.
            if (activity.needsSync) {
                Audio57230.access$7200(activity);
                Audio57230.access$7300(activity);
            }
        }
        Audio57230.access$6700(activity);
    }

    public final void onServiceDisconnected(ComponentName componentname) {
        activity.serviceBound = false;
    }
}
