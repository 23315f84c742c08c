/*
 * Connects Audio52138 to the playback service. On connect it stores the service, refreshes the UI
 * and now-playing display and handles a paused player. Next it reconciles playlists: a non-empty
 * service playlist that matches is adopted, and a null or empty one is replaced with the
 * activity's. Both branches sync the playlist and then push the play order. A pending resume
 * restores the queue, then the position, and finishConnect runs last in every case.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class BrowserServiceConnection implements ServiceConnection {
    BrowserServiceConnection(Audio52138 a) {
        activity = a;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        activity.audioService = (AudioService)
            ((ServiceBinder) service).getService();
        activity.serviceBound = true;

        activity.refreshUi();

        Audio52138.updateNowPlaying();

        // Only the Paused state gets extra handling. Other states rely on refreshUi and
        // updateNowPlaying above.
        if (activity.audioService.getState() == PlayerState.Paused) {
            Audio52138.handlePaused(activity);
        }

        if (activity.playlist != null) {
            if (activity.audioService != null) {
                // Get the playlist the service is using
                Playlist temp = activity.audioService.getPlaylist();
                if ((temp != null) && (temp.size() != 0)) {
                    // A non-empty service playlist that does not match leaves both playlists as
                    // they are, with no sync and no play-order update.
                    if (activity.playlist.matches(temp)) {
                        // Playlists match, use the service's reference from now on
                        activity.playlist = temp;

                        // The sync runs before setPlayOrder, the same order used in the branch
                        // that sends the activity's playlist.
                        activity.audioService.syncPlaylist();
                        activity.audioService.setPlayOrder(
                            Audio52138.getPlayOrder());

                        Audio52138.getPlayOrder();

                        // Update adapter if possible
                        PlaylistAdapter adapter =
                            (PlaylistAdapter) activity.getListAdapter();
                        // The adapter is pointed at the service's object so the list and the
                        // activity share one playlist.
                        if (adapter != null) {
                            adapter.setPlaylist(temp);
                        }
                    }
                } else {
                    // Send activity's playlist to service
                    activity.audioService.setPlaylist(activity.playlist);
                    activity.audioService.syncPlaylist();
                    activity.audioService.setPlayOrder(
                            Audio52138.getPlayOrder());
                }

                Audio52138.getPlayOrder();

                // The queue is restored before the position, and only after the playlists have
                // been reconciled.
                if (activity.resumePending) {
                    Audio52138.restoreQueue(activity);
                    Audio52138.restorePosition(activity);
                }
            }
        }

        // Runs even when the activity has no playlist, so connection setup always finishes.
        Audio52138.finishConnect(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.serviceBound = false;
    }

    final Audio52138 activity;
}
