/*
 * Binds an Audio52167 activity to the audio service and keeps its serviceBound flag current. When
 * the service connects, the activity stores the service from the binder and refreshes its
 * controls. It then aligns the playlists: if the service has no playlist or an empty one, it is
 * given the activity's playlist, and if both hold the same items, the activity adopts the
 * service's instance. Playlists with different items are left alone.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection52167 implements ServiceConnection {
    final Audio52167 activity;

    AudioServiceConnection52167(Audio52167 audio52167) {
        activity = audio52167;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // The binder must be a ServiceBinder whose service is an AudioService, or this cast throws
        // ClassCastException and serviceBound stays false.
        activity.audioService = (AudioService) ((ServiceBinder)service).getService();
        activity.serviceBound = true;

    	activity.refreshControls();

        Audio52167.access$3900();

        if (activity.audioService.getState() == PlaybackState.Paused) {
            Audio52167.access$6400(activity);
        }

        // getState has already dereferenced audioService, so this branch really depends only on
        // whether the activity has a playlist.
        if (activity.playlist != null && activity.audioService != null) {
            Playlist audioPlaylist = activity.audioService.getPlaylist();

            if (audioPlaylist == null || audioPlaylist.size() == 0) {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.refreshPlaylist();
                activity.audioService.applySettings(Audio52167.access$4600());
            } else if (activity.playlist.hasSameItems(audioPlaylist)) {
                // Taking the service's instance makes both sides share one Playlist object, and
                // the adapter is updated so the list shows that same object.
                activity.playlist = audioPlaylist;
                activity.audioService.refreshPlaylist();
                activity.audioService.applySettings(Audio52167.access$4600());
                Audio52167.access$4600();
                PlaylistAdapter adapter = (PlaylistAdapter) activity.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(audioPlaylist);
                }
            }

            Audio52167.access$4600();

            if (activity.resumePending) {
                Audio52167.access$7200(activity);
                Audio52167.access$7300(activity);
            }
        }

        Audio52167.access$6700(activity);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        // audioService is not cleared here, so code after a disconnect should rely on
        // serviceBound, not on a null check.
        activity.serviceBound = false;
    }
}
