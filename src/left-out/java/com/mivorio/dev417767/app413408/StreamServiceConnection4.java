/*
 * Handles the alternate audio screen's binding to the playback service. It stores the service,
 * refreshes the views and status, and applies the paused state. It then reconciles playlists: an
 * empty service list receives the screen's list, and an equivalent one replaces it. The saved
 * queue and selection are restored when resumeOnConnect is set.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamServiceConnection4 implements ServiceConnection {
    final AudioScreenAlt activity;

    StreamServiceConnection4(AudioScreenAlt activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // If the binder does not wrap a ServiceBinder holding an AudioService, the cast throws.
        this.activity.audioService = (AudioService) ((ServiceBinder) binder).getService();
        this.activity.serviceBound = true;
        this.activity.refreshViews();
        AudioScreenAlt.updateStatus();
        // The paused handling runs before any playlist work, so a paused session shows as paused
        // at once.
        if (this.activity.audioService.getPlaybackState() == PlaybackState.Paused) {
            AudioScreenAlt.handlePaused(this.activity);
        }
        if (this.activity.playlist != null && this.activity.audioService != null) {
            Playlist serviceList = this.activity.audioService.getPlaylist();
            // A null service list or one of size 0 is replaced by the screen's list, then prepared
            // and given the default play order.
            if (serviceList == null || serviceList.size() == 0) {
                this.activity.audioService.setPlaylist(this.activity.playlist);
                this.activity.audioService.preparePlaylist();
                this.activity.audioService.setPlayOrder(AudioScreenAlt.getDefaultPlayOrder());
            } else if (this.activity.playlist.isEquivalentTo(serviceList)) {
                this.activity.playlist = serviceList;
                this.activity.audioService.preparePlaylist();
                this.activity.audioService.setPlayOrder(AudioScreenAlt.getDefaultPlayOrder());
                AudioScreenAlt.getDefaultPlayOrder();
                PlaylistAdapter adapter = (PlaylistAdapter) this.activity.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(serviceList);
                }
            }
            AudioScreenAlt.getDefaultPlayOrder();
            // Restoring needs a playlist, which is why it sits inside the null check; the queue
            // comes before the selection.
            if (this.activity.resumeOnConnect) {
                AudioScreenAlt.restoreQueue(this.activity);
                AudioScreenAlt.restoreSelection(this.activity);
            }
        }
        // Runs for every connect, whatever the playlist outcome.
        AudioScreenAlt.updateControls(this.activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // The service field keeps its old value after a disconnect; only the flag shows the loss.
        this.activity.serviceBound = false;
    }
}
