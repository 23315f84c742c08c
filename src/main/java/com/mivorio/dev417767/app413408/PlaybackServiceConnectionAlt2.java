/*
 * Receives the playback service binding for an Audio52134 screen. On connect it stores the service
 * and updates the seek bar and mode icons. It starts the progress ticker for a paused current
 * playlist, reconciles the screen's playlist with the player's by id, and restores the list and
 * cache display when needsRestore is set. The play/pause buttons are set from the player last.
 * Disconnect only clears isBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnectionAlt2
    implements ServiceConnection
{

    PlaybackServiceConnectionAlt2(Audio52134 audio)
    {
        activity = audio;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
        activity.audioService = (AudioService)((ServiceBinder)binder).getService();
        activity.isBound = true;
        activity.updateSeekBar();
        activity.updateModeIcons();
        // Both conditions must hold, so a paused player on another screen's playlist does not
        // start this screen's ticker.
        if(activity.isPlayingCurrentPlaylist() && activity.audioService.getPlaybackState() == PlaybackState.Paused)
            activity.progressTicker.start();
        if(activity.playlist != null && activity.audioService != null)
        {
            Playlist playlist = activity.audioService.getPlaylist();
            // An empty player takes this screen's playlist; otherwise this screen's playlist in the
            // player, the same or another version, replaces the local one and the adapter. Another
            // screen's playlist is left alone.
            if(playlist == null || playlist.size() == 0)
            {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.syncPlaylist();
                activity.audioService.setLoggingEnabled(Audio52134.isLoggingEnabled());
            } else
            if(activity.playlist.getId().equals(playlist.getId()))
            {
                activity.playlist = playlist;
                activity.audioService.syncPlaylist();
                activity.audioService.setLoggingEnabled(Audio52134.isLoggingEnabled());
                Audio52134.isLoggingEnabled();
                PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
                if(adapter != null)
                    adapter.setPlaylist(playlist);
            }
            Audio52134.isLoggingEnabled();
            // The restore runs only once the playlist is settled, so refreshList and
            // refreshCacheStates see the final list.
            if(activity.needsRestore)
            {
                activity.refreshList(activity.getListView());
                activity.refreshCacheStates();
            }
        }
        // This runs outside the playlist block, so the buttons are updated even when the screen
        // has no playlist.
        activity.updatePlayPauseButtons(activity.audioService.isPlaying());
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        activity.isBound = false;
    }

    final Audio52134 activity;
}
