/*
 * Links the player activity to its audio service once binding completes, then aligns the two
 * playlist copies and refreshes the seek bar, pause handling and list. onServiceConnected sets the
 * shared fields audioService and bindingActive, which other code reads; onServiceDisconnected
 * resets only bindingActive.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * On bind, stores the service and reconciles playlists: a non-empty service playlist replaces the
 * local one if it is this same playlist and is left alone if not; an empty one gets the local
 * playlist.
 */
final class AudioServiceConnection2 implements ServiceConnection {

    AudioServiceConnection2(Audio52131 a) {
        audio = a;
    }

    public final void onServiceConnected(ComponentName cname, IBinder ibinder) {
        // The binder must be a ServiceBinder, or this cast throws ClassCastException.
        audio.audioService = (AudioService) ((ServiceBinder)ibinder).getService();
        audio.bindingActive = true;
        audio.updateSeekBar();
        Audio52131.access$3900();

        if (audio.audioService.getState() == PlaybackState.Paused)
            Audio52131.access$6400(audio);

        if (audio.playlist != null && audio.audioService != null) {
            Playlist serviceCopy = audio.audioService.getPlaylist();

            if (serviceCopy != null && serviceCopy.size() != 0) {
                if (audio.playlist.isSamePlaylist(serviceCopy)) {
                    // Adopting the service's instance makes the activity, the service and the list
                    // adapter share one Playlist object.
                    audio.playlist = serviceCopy;
                    audio.audioService.reload();
                    audio.audioService.setPlayOrder(Audio52131.access$4600());
                    Audio52131.access$4600();
                    PlaylistAdapter adapter = (PlaylistAdapter) audio.getListAdapter();
                    if (adapter != null)
                        adapter.setPlaylist(serviceCopy);
                }
            } else {
                // A null or empty service playlist is filled from the local one and reloaded, and
                // only then given the current play order.
                audio.audioService.setPlaylist(audio.playlist);
                audio.audioService.reload();
                audio.audioService.setPlayOrder(Audio52131.access$4600());
            }

            Audio52131.access$4600();

            if (audio.needsSync) {
                Audio52131.access$7200(audio);
                Audio52131.access$7300(audio);
            }
        }

        Audio52131.access$6700(audio);
    }

    public final void onServiceDisconnected(ComponentName cname) {
        audio.bindingActive = false;
    }

    final Audio52131 audio;
}
