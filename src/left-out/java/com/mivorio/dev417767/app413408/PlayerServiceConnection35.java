/*
 * Handles binding to the audio service. On connect it stores the service, refreshes the controls
 * and then reconciles playlists. An empty or missing service playlist is replaced by the
 * activity's. A service playlist holding the same items replaces the activity's and the adapter's,
 * so all three share one instance. When the items differ, each side keeps its own list. Disconnect
 * only clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection35 implements ServiceConnection {
    final Audio52109 activity;

    PlayerServiceConnection35(Audio52109 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        this.activity.audioService = (AudioService) ((ServiceBinder) binder).getService();
        this.activity.audioServiceBound = true;
        this.activity.updateControls();
        Audio52109.access$3900();
        // Only the Paused state triggers access$6400; every other state skips it.
        if (this.activity.audioService.getState() == PlaybackState.Paused) {
            Audio52109.access$6400(this.activity);
        }
        // The playlist sync and play-on-connect steps run only when the activity already holds a
        // playlist.
        if (!(this.activity.playlist == null || this.activity.audioService == null)) {
            Playlist servicePlaylist = this.activity.audioService.getPlaylist();
            if (servicePlaylist == null || servicePlaylist.size() == 0) {
                // The service gets the activity's list, is prepared, and receives access$4600's
                // result as its settings.
                this.activity.audioService.setPlaylist(this.activity.playlist);
                this.activity.audioService.preparePlaylist();
                this.activity.audioService.applySettings(Audio52109.access$4600());
            } else if (this.activity.playlist.hasSameItems(servicePlaylist)) {
                // The service's instance is adopted, so later changes made through either side
                // affect the same list.
                this.activity.playlist = servicePlaylist;
                this.activity.audioService.preparePlaylist();
                this.activity.audioService.applySettings(Audio52109.access$4600());
                Audio52109.access$4600();
                // The cast assumes the list adapter is a PlaylistAdapter; any other adapter type
                // throws ClassCastException.
                PlaylistAdapter adapt = (PlaylistAdapter) this.activity.getListAdapter();
                if (adapt != null) {
                    adapt.setPlaylist(servicePlaylist);
                }
            }
            Audio52109.access$4600();
            // playOnConnect triggers access$7200 then access$7300, both only after the playlist
            // step above.
            if (this.activity.playOnConnect) {
                Audio52109.access$7200(this.activity);
                Audio52109.access$7300(this.activity);
            }
        }
        // This runs on every connect, even when there is no playlist.
        Audio52109.access$6700(this.activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.activity.audioServiceBound = false;
    }
}
