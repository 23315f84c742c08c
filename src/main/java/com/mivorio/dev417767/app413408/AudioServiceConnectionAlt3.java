/*
 * Wires an Audio52398 to the audio service once binding completes: it stores the service,
 * refreshes the seek bar, starts blinking if playback is paused, then reconciles the two playlists
 * and finally updates the indicators. On disconnect only the binding flag is cleared, and the
 * service reference is kept.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnectionAlt3 implements ServiceConnection
{
    final Audio52398 owner;

    AudioServiceConnectionAlt3(Audio52398 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        // The binder must be a ServiceBinder that returns an AudioService, or these casts throw
        // ClassCastException.
        this.owner.audioService = (AudioService)((ServiceBinder)service).getService();
        this.owner.serviceBindingActive = true;
        this.owner.updateSeekBar();

        // A paused service makes the current time blink right after binding.
        if(this.owner.audioService.getPlaybackState() == PlaybackState.Paused)
        {
            Audio52398.startBlinking(this.owner);
        }

        // With no activity playlist the reconciliation and restore are skipped, but the indicators
        // are still updated.
        if(this.owner.playlist != null && this.owner.audioService != null)
        {
            Playlist currentPlaylist = this.owner.audioService.getPlaylist();

            // The service's non-empty playlist replaces the activity's only when it is this same playlist.
            if(currentPlaylist != null && currentPlaylist.size() != 0)
            {
                // If the two playlists differ, neither side is changed.
                if(this.owner.playlist.isSamePlaylist(currentPlaylist))
                {
                    this.owner.playlist = currentPlaylist;
                    this.owner.audioService.syncPlaylist();
                    // Logging follows the static sFirstLaunch flag in both branches.
                    this.owner.audioService.setLoggingEnabled(Audio52398.sFirstLaunch);
                    PlaylistAdapter adapter = (PlaylistAdapter)this.owner.getListAdapter();

                    if(adapter != null)
                    {
                        adapter.setPlaylist(currentPlaylist);
                    }
                }
            }
            else
            {
                // An empty or null service playlist takes the activity's playlist and is synced to
                // it.
                this.owner.audioService.setPlaylist(this.owner.playlist);
                this.owner.audioService.syncPlaylist();
                this.owner.audioService.setLoggingEnabled(Audio52398.sFirstLaunch);
            }

            // A restored playlist starts at its first track once the playlist is settled.
            if(this.owner.restoringPlaylist)
            {
                Audio52398.playFirstTrack(this.owner);
                Audio52398.clearRestoringPlaylist(this.owner);
            }
        }

        Audio52398.updateIndicators(this.owner);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        this.owner.serviceBindingActive = false;
    }
}
