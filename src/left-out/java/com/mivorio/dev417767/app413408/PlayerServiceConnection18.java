/*
 * Handles the audio service binding for the player. On connect it stores the service, runs the
 * player's ready hook, stops progress updates and shows the paused state if needed. It then
 * reconciles playlists: an empty service playlist receives the player's, and one with the same
 * items replaces the player's own and the adapter's. It resumes playback if requested and
 * refreshes the options menu.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection18 implements ServiceConnection {

        final Audio57196 player;

        PlayerServiceConnection18(Audio57196 player) {
            this.player = player;
        }

        public final void onServiceConnected(ComponentName className, IBinder service) {
            ServiceBinder binder = (ServiceBinder) service;
            player.service = (AudioService) binder.getService();
            player.serviceBound = true;

            player.onServiceReady();

            // Progress updates stay stopped unless resumeAfterConnect restarts them below.
            player.stopProgressUpdate();

            if (player.service.getState() == PlaybackState.Paused) {
                player.showPausedState();
            }

            // The service was just assigned, so in practice this only guards against a missing
            // player playlist.
            if (player.playlist != null && player.service != null) {
                Playlist serviceList = player.service.getPlaylist();
                if (serviceList == null || serviceList.size() == 0) {
                    player.service.setPlaylist(player.playlist);
                    player.service.preparePlaylist();
                    player.service.setCacheSyncInterval(player.getCacheSyncInterval());
                } else if (player.playlist.hasSameItems(serviceList)) {
                    // The player adopts the service's instance, so both hold the same playlist
                    // object from here on.
                    player.playlist = serviceList;
                    player.service.preparePlaylist();
                    player.service.setCacheSyncInterval(player.getCacheSyncInterval());
                    player.getCacheSyncInterval();
                    PlaylistAdapter adapter = (PlaylistAdapter) player.getListAdapter();
                    if (adapter != null) {
                        adapter.setPlaylist(serviceList);
                    }
                }
                player.getCacheSyncInterval();

                if (player.resumeAfterConnect) {
                    player.playCurrentItem();
                    player.startProgressUpdate();
                }
            }

            player.refreshOptionsMenu();
        }

        public final void onServiceDisconnected(ComponentName arg0) {

            // Only the flag is cleared; the service reference stays assigned.
            player.serviceBound = false;
        }

}
