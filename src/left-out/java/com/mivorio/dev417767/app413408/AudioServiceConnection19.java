/*
 * Connects a bound audio service to the Audio52069 screen. On connect it stores the service, marks
 * it bound and reconciles the screen's playlist with the one the service already holds. On
 * disconnect it only clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection19 implements ServiceConnection {
    final Audio52069 audio;

    AudioServiceConnection19(Audio52069 audio) {
        this.audio = audio;
    }

    @Override
    public final void onServiceConnected(ComponentName arg0, IBinder arg1) {
        // The binder must be a ServiceBinder, or this cast throws ClassCastException.
        audio.service = (AudioService) ((ServiceBinder) arg1).getService();
        audio.serviceBound = true;
        audio.onServiceBound();
        Audio52069.access$3900();
        if (audio.service.getPlaybackState() == PlaybackState.Paused) {
            Audio52069.access$6400(audio);
        }
        if (audio.playlist != null && audio.service != null) {
            Playlist servicePlaylist = audio.service.getPlaylist();
            // A non-empty service playlist is adopted only when matches() accepts it. A null or
            // empty one is replaced by the screen's playlist.
            if (servicePlaylist != null && servicePlaylist.getCount() != 0) {
                if (audio.playlist.matches(servicePlaylist)) {
                    audio.playlist = servicePlaylist;
                    audio.service.onPlaylistChanged();
                    audio.service.setPlaybackMode(Audio52069.access$4600());
                    Audio52069.access$4600();
                    PlaylistAdapter adapter = (PlaylistAdapter) audio.getListAdapter();
                    if (adapter != null) {
                        adapter.setPlaylist(servicePlaylist);
                    }
                }
            } else {
                audio.service.setPlaylist(audio.playlist);
                audio.service.onPlaylistChanged();
                audio.service.setPlaybackMode(Audio52069.access$4600());
            }
            Audio52069.access$4600();
            // The pending-resume steps run only after the playlist has been settled above.
            if (audio.pendingResume) {
                Audio52069.access$7200(audio);
                Audio52069.access$7300(audio);
            }
        }
        Audio52069.access$6700(audio);
    }

    @Override
    public final void onServiceDisconnected(ComponentName arg0) {
        // Only the flag is cleared; the service reference is kept.
        audio.serviceBound = false;
    }
}
