/*
 * Handles binding to the playback service. On connect it stores the service, notifies the
 * activity, and reconciles the activity's playlist with the one the player holds. It then starts
 * playback if playOnConnect is set and finishes with access$6700. On disconnect only the bound
 * flag is cleared.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Custom connection callback so we can interact with the bound AudioService
 */
final class Audio52163PlaybackConnection implements ServiceConnection {
    private final Audio52163 activity;
    Audio52163PlaybackConnection(Audio52163 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        activity.audioService = (AudioService) ((ServiceBinder) service).getService();
        activity.audioServiceBound = true;
        activity.onAudioServiceConnected();

        Audio52163.access$3900();

        // A player that is already paused gets an extra step, access$6400, before the playlist
        // checks.
        if (activity.audioService.getState() == PlayerState.Paused) {
            Audio52163.access$6400(activity);
        }

        // Make sure the player is working from a valid playlist
        if (activity.playlist != null && activity.audioService != null) {
            Playlist pl = activity.audioService.getPlaylist();
            // An empty or missing player playlist is replaced by the activity's, which is then
            // prepared and tagged with the value from access$4600.
            if (pl == null || pl.size() == 0) {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.preparePlaylist();
                activity.audioService.setClientTag(Audio52163.access$4600());
            } else if (activity.playlist.matches(pl)) {
                activity.playlist = pl;
                activity.audioService.preparePlaylist();
                activity.audioService.setClientTag(Audio52163.access$4600());
                Audio52163.access$4600();
                PlaylistAdapter listAdapter = (PlaylistAdapter) activity.getListAdapter();
                if (listAdapter != null) {
                    listAdapter.setPlaylist(pl);
                }
            }

            Audio52163.access$4600();

            // Both steps run only after the playlist checks above.
            if (activity.playOnConnect) {
                Audio52163.access$7200(activity);
                Audio52163.access$7300(activity);
            }
        }

        Audio52163.access$6700(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName classname) {
        // The audioService field is left set; only the flag is cleared.
        activity.audioServiceBound = false;
    }
}
