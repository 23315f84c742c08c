package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the audio playback service and reconciles its playlist with the activity's.
 */
final class AudioServiceConnection15 implements ServiceConnection
{
    final Audio52393 owner;

    AudioServiceConnection15(Audio52393 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        this.owner.audioService = (AudioService)((ServiceBinder)service).getService();
        this.owner.serviceBindingActive = true;
        this.owner.updateSeekBar();
        // The seek bar is updated first; a paused service is then shown as paused, not resumed.
        Audio52393.syncServiceState();

        if(this.owner.audioService.getState() == PlaybackState.Paused)
        {
            Audio52393.startBlinking(this.owner);
        }

        if(this.owner.playlist != null && this.owner.audioService != null)
        {
            Playlist currentPlaylist = this.owner.audioService.getPlaylist();

            // A service that already has a non-empty playlist wins; the activity takes it over
            // only when the two match.
            if(currentPlaylist != null && currentPlaylist.size() != 0)
            {
                if(!this.owner.playlist.isDifferent(currentPlaylist))
                {
                    this.owner.playlist = currentPlaylist;
                    this.owner.audioService.syncPlaylist();
                    this.owner.audioService.setPlaylistKey(Audio52393.getSavedPlaylistKey());
                    Audio52393.getSavedPlaylistKey();
                    PlaylistAdapter adapter = (PlaylistAdapter)this.owner.getListAdapter();

                    if(adapter != null)
                    {
                        adapter.setPlaylist(currentPlaylist);
                    }
                }
            }
            else
            {
                // A service with an empty or null playlist is given the activity's playlist and
                // synced to it; playback is not started.
                this.owner.audioService.setPlaylist(this.owner.playlist);
                this.owner.audioService.syncPlaylist();
                this.owner.audioService.setPlaylistKey(Audio52393.getSavedPlaylistKey());
            }

            Audio52393.getSavedPlaylistKey();

            // The list position is restored only after the playlist is settled.
            if(this.owner.restoringPlaylist)
            {
                Audio52393.restorePlaylist(this.owner);
                Audio52393.restoreListPosition(this.owner);
            }
        }

        Audio52393.onServiceReady(this.owner);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        this.owner.serviceBindingActive = false;
    }
}
