package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

// Service Connection
final class PlayerServiceConnection24 implements ServiceConnection {

    final Audio57209 player;

    PlayerServiceConnection24(final Audio57209 thePlayer)
        {
        this.player = thePlayer;
        }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder binder)
        {
        // The binder must be a ServiceBinder for an AudioService; any other type throws
        // ClassCastException.
        this.player.audioService = (AudioService)((ServiceBinder)binder).getService();
        this.player.serviceConnected = true;
        // These two fields are set before the callback, so code it runs sees a connected service.
        this.player.onAudioServiceBound();


        // Refresh the controls for the new connection.
        Audio57209.refreshControls();


        // Reflect a paused service.
        if (player.audioService.getState() == PlaybackState.Paused)
            {
            // The paused state is shown at once, so the UI does not look like it is playing after
            // a rebind.
            player.showPausedState();
            }


        // Determine if we need to update the playlist.
        if (player.playlist != null && player.audioService != null)
            {
            // Obtain the service's playlist - if applicable.
            final Playlist servicePlaylist = player.audioService.getPlaylist();
            // A non-empty service playlist means playback carries over; an empty one is replaced
            // by ours.
            if (servicePlaylist != null && servicePlaylist.size() != 0)
                {
                // Adopt the service's playlist if it matches ours.
                if (player.playlist.hasSameItems(servicePlaylist))
                    {
                    // The service's instance is adopted so both sides share one object; a playlist
                    // with different items is left as it is.
                    player.playlist = servicePlaylist;
                    player.audioService.updatePlaylist();
                    player.audioService.setPlaybackMode(Audio57209.refreshPlaybackMode());


                    Audio57209.refreshPlaybackMode();


                    // Obtain the list adapter.
                    final PlaylistAdapter adapter = (PlaylistAdapter)player.getListAdapter();
                    if (adapter != null)
                        {
                        adapter.setPlaylist(servicePlaylist);
                        }
                    }
                }
            else
                {
                // Give the service the current playlist.
                player.audioService.setPlaylist(player.playlist);
                player.audioService.updatePlaylist();
                player.audioService.setPlaybackMode(Audio57209.refreshPlaybackMode());
                }


            // Runs in every branch, after the playlist is settled.
            Audio57209.refreshPlaybackMode();


            // Restore the previous state when requested.
            if (player.restoreOnStart)
                {
                // Selection is restored before position, and both only after the service holds the
                // final playlist.
                player.restoreSelection();
                player.restorePosition();
                }
            }


        // Update the GUI.
        player.updateGuiAfterServiceConnect();
        }

    @Override
    public final void onServiceDisconnected(final ComponentName name)
        {
        // Only the flag is cleared; audioService keeps its last reference.
        this.player.serviceConnected = false;
        }

    }
