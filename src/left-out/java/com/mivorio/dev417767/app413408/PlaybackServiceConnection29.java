/*
 * Handles the main audio screen's binding to the playback service. On connect it stores the
 * service and refreshes the views and status. If the service holds no playlist, it hands the
 * screen's playlist to the service. If the service's playlist is equivalent, the screen adopts the
 * service's list instead. When resumeOnConnect is set, it then restores the queue and selection.
 * On disconnect only the bound flag changes.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection29 implements ServiceConnection {
    final AudioScreenMain activity;

    PlaybackServiceConnection29(AudioScreenMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The binder must wrap an AudioService; any other binder fails with ClassCastException.
        this.activity.audioService = (AudioService) ((ServiceBinder) binder).getService();
        this.activity.serviceBound = true;
        // Views and status are refreshed before the paused check, so handlePaused works on an
        // up-to-date screen.
        this.activity.refreshViews();
        AudioScreenMain.updateStatus();
        if (this.activity.audioService.getPlaybackState() == PlaybackState.Paused) {
            AudioScreenMain.handlePaused(this.activity);
        }
        if (this.activity.playlist != null && this.activity.audioService != null) {
            Playlist serviceList = this.activity.audioService.getPlaylist();
            // A null or empty service list counts as fresh: the screen's list becomes the
            // service's, and the service prepares it and sets the default order.
            if (serviceList == null || serviceList.size() == 0) {
                this.activity.audioService.setPlaylist(this.activity.playlist);
                this.activity.audioService.preparePlaylist();
                this.activity.audioService.setPlayOrder(AudioScreenMain.getDefaultPlayOrder());
            } else if (this.activity.playlist.isEquivalentTo(serviceList)) {
                this.activity.playlist = serviceList;
                this.activity.audioService.preparePlaylist();
                this.activity.audioService.setPlayOrder(AudioScreenMain.getDefaultPlayOrder());
                AudioScreenMain.getDefaultPlayOrder();
                PlaylistAdapter adapter = (PlaylistAdapter) this.activity.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(serviceList);
                }
            }
            AudioScreenMain.getDefaultPlayOrder();
            // The queue is restored before the selection, and only when a playlist exists.
            if (this.activity.resumeOnConnect) {
                AudioScreenMain.restoreQueue(this.activity);
                AudioScreenMain.restoreSelection(this.activity);
            }
        }
        // The controls are updated on every connect, even when no playlist is set.
        AudioScreenMain.updateControls(this.activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Only the flag changes; the audioService reference is kept, so code should check
        // serviceBound before it uses the service.
        this.activity.serviceBound = false;
    }
}
