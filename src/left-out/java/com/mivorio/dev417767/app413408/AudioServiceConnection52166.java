/*
 * Connects an Audio52166 activity to the audio service and tracks whether it is bound. On connect
 * it takes the service from the binder, sets serviceBound and refreshes the controls. It then
 * reconciles the two playlists: a missing or empty service playlist receives the activity's
 * playlist, and a service playlist with the same items replaces the activity's own. Any other
 * mismatch leaves both playlists unchanged.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection52166 implements ServiceConnection {
    final Audio52166 activity;

    AudioServiceConnection52166(Audio52166 audio52166) {
        activity = audio52166;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // The double cast requires the binder to be a ServiceBinder and its service an
        // AudioService; anything else throws ClassCastException before serviceBound is set.
        activity.audioService = (AudioService) ((ServiceBinder)service).getService();
        activity.serviceBound = true;

    	activity.refreshControls();

        Audio52166.access$3900();

        if (activity.audioService.getState() == PlaybackState.Paused) {
            Audio52166.access$6400(activity);
        }

        // audioService was already dereferenced by getState above, so in practice only a null
        // activity playlist skips the reconciliation and the resume steps.
        if (activity.playlist != null && activity.audioService != null) {
            Playlist audioPlaylist = activity.audioService.getPlaylist();

            if (audioPlaylist == null || audioPlaylist.size() == 0) {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.refreshPlaylist();
                activity.audioService.applySettings(Audio52166.access$4600());
            } else if (activity.playlist.hasSameItems(audioPlaylist)) {
                // After this the activity and the service hold the same Playlist object, and the
                // list adapter is pointed at it so the screen shows that shared instance.
                activity.playlist = audioPlaylist;
                activity.audioService.refreshPlaylist();
                activity.audioService.applySettings(Audio52166.access$4600());
                Audio52166.access$4600();
                PlaylistAdapter adapter = (PlaylistAdapter) activity.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(audioPlaylist);
                }
            }

            Audio52166.access$4600();

            if (activity.resumePending) {
                Audio52166.access$7200(activity);
                Audio52166.access$7300(activity);
            }
        }

        Audio52166.access$6700(activity);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        // Only the flag is cleared, and audioService keeps its last reference, so callers must
        // test serviceBound rather than test for null.
        activity.serviceBound = false;
    }
}
