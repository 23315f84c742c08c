/*
 * Links Audio52335 to the playback service once it is bound. It stores the service and refreshes
 * playback state, showing the paused look if the service is paused. Then it reconciles playlists.
 * If the service has no playlist or an empty one, the activity's playlist is handed over. If both
 * hold the same tracks, the activity adopts the service's playlist and repoints its adapter;
 * otherwise neither changes. A pending autoplay starts once the playlists are settled, and the
 * controls update last.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection52335
    implements ServiceConnection
{
    final Audio52335 audio;

    PlaybackServiceConnection52335(Audio52335 audio)
    {
        this.audio = audio;
    }

    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // Assumes the binder is a ServiceBinder wrapping an AudioService; any other type throws
        // ClassCastException.
        this.audio.audioService = (AudioService)((ServiceBinder)ibinder).getService();
        this.audio.serviceBound = true;
        this.audio.onAudioServiceBound();
        Audio52335.refreshPlaybackState();
        if (this.audio.audioService.getState() == PlaybackState.Paused)
        {
            Audio52335.showPausedState(this.audio);
        }
        // Without a playlist on the activity, reconciliation is skipped, and autoplay with it.
        if (this.audio.playlist != null && this.audio.audioService != null)
        {
            Playlist playlist = this.audio.audioService.getPlaylist();
            if (playlist == null || playlist.size() == 0)
            {
                // The service has no playlist yet, hand it ours
                this.audio.audioService.setPlaylist(this.audio.playlist);
                this.audio.audioService.resetQueue();
                AudioService audioservice = this.audio.audioService;
                audioservice.setPlaybackMode(Audio52335.getPlaybackMode());
            } else
            if (this.audio.playlist.hasSameTracks(playlist))
            {
                // After this the activity and the service hold the same Playlist object, and the
                // list adapter is pointed at it.
                this.audio.playlist = playlist;
                this.audio.audioService.resetQueue();
                AudioService audioservice1 = this.audio.audioService;
                audioservice1.setPlaybackMode(Audio52335.getPlaybackMode());
                Audio52335.getPlaybackMode();
                PlaylistAdapter playlistadapter = (PlaylistAdapter)this.audio.getListAdapter();
                if (playlistadapter != null)
                    playlistadapter.setPlaylist(playlist);
            }
            Audio52335.getPlaybackMode();
            // Autoplay runs only here, after reconciliation, so it starts from the settled
            // playlist.
            if (this.audio.autoPlay)
            {
                Audio52335.startAutoPlay(this.audio);
                Audio52335.clearAutoPlay(this.audio);
            }
        }
        // Controls are updated on every connect, even when reconciliation was skipped.
        Audio52335.updateControls(this.audio);
    }

    public final void onServiceDisconnected(ComponentName componentname)
    {
        // audioService keeps its last reference after a disconnect; only the bound flag changes.
        this.audio.serviceBound = false;
    }
}
