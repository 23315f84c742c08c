/*
 * Connects Audio52137 to the playback service. On connect it stores the service, refreshes the UI
 * and now-playing display and handles a paused player. It then reconciles playlists: a matching
 * non-empty service playlist is adopted, and a null or empty one is replaced with the activity's.
 * Both branches call syncPlaylist and then setPlayOrder. A pending resume restores the queue, then
 * the position, and finishConnect always runs last.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection4 implements ServiceConnection {
    PlayerServiceConnection4(Audio52137 a) {
        activity = a;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        activity.audioService = (AudioService)
            ((ServiceBinder) service).getService();
        activity.serviceBound = true;

        activity.refreshUi();

        Audio52137.updateNowPlaying();

        // Only the Paused state gets extra handling here. Other states rely on refreshUi and
        // updateNowPlaying.
        if (activity.audioService.getState() == PlayerState.Paused) {
            Audio52137.handlePaused(activity);
        }

        if (activity.playlist != null) {
            if (activity.audioService != null) {
                // Get the playlist the service is using
                Playlist temp = activity.audioService.getPlaylist();
                if ((temp != null) && (temp.size() != 0)) {
                    // A non-empty service playlist that does not match leaves both playlists
                    // untouched, with no sync and no play-order update.
                    if (activity.playlist.matches(temp)) {
                        // Playlists match, use the service's reference from now on
                        activity.playlist = temp;

                        // The sync runs before setPlayOrder, the same order the other branch uses.
                        activity.audioService.syncPlaylist();
                        activity.audioService.setPlayOrder(
                            Audio52137.getPlayOrder());

                        Audio52137.getPlayOrder();

                        // Update adapter if possible
                        PlaylistAdapter adapter =
                            (PlaylistAdapter) activity.getListAdapter();
                        // The adapter is repointed so the list and the activity share the
                        // service's playlist object.
                        if (adapter != null) {
                            adapter.setPlaylist(temp);
                        }
                    }
                } else {
                    // Send activity's playlist to service
                    activity.audioService.setPlaylist(activity.playlist);
                    activity.audioService.syncPlaylist();
                    activity.audioService.setPlayOrder(
                            Audio52137.getPlayOrder());
                }

                Audio52137.getPlayOrder();

                // The queue is restored before the position, after the playlists have been
                // reconciled.
                if (activity.resumePending) {
                    Audio52137.restoreQueue(activity);
                    Audio52137.restorePosition(activity);
                }
            }
        }

        // Runs even when the activity has no playlist, so connection setup always finishes.
        Audio52137.finishConnect(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.serviceBound = false;
    }

    final Audio52137 activity;
}
