/*
 * On binding, stores the playback service on the stream activity and refreshes the playback views.
 * If the service is paused, it restores the paused state, then reconciles the playlist between
 * activity and service. A missing or empty service playlist is replaced by the activity's. A
 * service playlist with the same items is adopted by the activity and its adapter instead. A
 * pending resume then replays playback and load, and finishServiceBinding runs last on every
 * connect. Disconnecting only clears serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection implements ServiceConnection {
    final Audio52117 streamActivity;

    PlaybackServiceConnection(Audio52117 activity) {
        streamActivity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        streamActivity.audioService = (AudioService)((ServiceBinder)ibinder).getService();
        streamActivity.serviceBound = true;
        streamActivity.updatePlaybackViews();
        Audio52117.access$3900();
        if(streamActivity.audioService.getState() == PlaybackState.Paused) {
            Audio52117.restorePausedState(streamActivity);
        }
        // Without a playlist on the activity, both the playlist sync and the pending resume are
        // skipped.
        if(streamActivity.playlist != null && streamActivity.audioService != null) {
            Playlist playlist = streamActivity.audioService.getPlaylist();
            if(playlist == null || playlist.size() == 0) {

                streamActivity.audioService.setPlaylist(streamActivity.playlist);
                streamActivity.audioService.onPlaylistUpdated();
                AudioService audioservice = streamActivity.audioService;
                audioservice.setPlaybackCallback(Audio52117.getPlaybackCallback());
            } else if(streamActivity.playlist.hasSameItems(playlist)) {
                streamActivity.playlist = playlist;
                streamActivity.audioService.onPlaylistUpdated();
                AudioService audioservice1 = streamActivity.audioService;
                audioservice1.setPlaybackCallback(Audio52117.getPlaybackCallback());
                Audio52117.getPlaybackCallback();
                PlaylistAdapter adapter = (PlaylistAdapter)streamActivity.getListAdapter();
                if(adapter != null) {
                    adapter.setPlaylist(playlist);
                }
            }
            Audio52117.getPlaybackCallback();
            if(streamActivity.resumePending) {
                Audio52117.resumePendingPlayback(streamActivity);
                Audio52117.resumePendingLoad(streamActivity);
            }
        }
        Audio52117.finishServiceBinding(streamActivity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
        streamActivity.serviceBound = false;
    }
}
