/*
 * Binds Audio52392 to the playback service. On connect it stores the AudioService, sets
 * serviceBound and refreshes the seek bar, and makes an extra activity call when the service is
 * paused. It then reconciles the activity's playlist with the service's, either adopting the
 * service's list or handing over its own, preparing the service and calling playTrack. On
 * disconnect only serviceBound changes.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection20
    implements ServiceConnection {

    final Audio52392 activity;

    PlaybackServiceConnection20(Audio52392 audio52392)
    {
        activity = audio52392;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        activity.audioService = (AudioService)((ServiceBinder)ibinder).getService();
        activity.serviceBound = true;
        activity.updateSeekBar();
        Audio52392.access$3900();
        if(activity.audioService.getPlaybackState() == PlaybackState.Paused)
        {
            Audio52392.access$6400(activity);
        }
        // With no activity playlist the service's list is left alone and only the final activity
        // call runs.
        if(activity.playlist != null && activity.audioService != null)
        {
            Playlist playlist = activity.audioService.getPlaylist();
            // When the service already has a non-empty playlist, that list wins and replaces the
            // activity's list only when the two match. When it has none, the service takes the
            // activity's list.
            if(playlist != null && playlist.size() != 0)
            {
                // When the lists differ, this branch leaves the service untouched: no prepare, no
                // playTrack, and the adapter keeps its list.
                if(!activity.playlist.isDifferent(playlist))
                {
                    activity.playlist = playlist;
                    activity.audioService.prepare();
                    activity.audioService.playTrack(Audio52392.access$4600());
                    Audio52392.access$4600();
                    // The list adapter is pointed at the same Playlist object the activity now
                    // holds; if there is no adapter, this step is skipped.
                    PlaylistAdapter playlistadapter = (PlaylistAdapter)activity.getListAdapter();
                    if(playlistadapter != null)
                    {
                        playlistadapter.setPlaylist(playlist);
                    }
                }
            } else
            {
                // A null or empty service playlist is replaced by the activity's list, followed by
                // the same prepare and playTrack sequence as the matching branch.
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.prepare();
                activity.audioService.playTrack(Audio52392.access$4600());
            }
            Audio52392.access$4600();
            // The two sync calls run only when needsSync is set, and only after the playlist has
            // been settled.
            if(activity.needsSync)
            {
                Audio52392.access$7200(activity);
                Audio52392.access$7300(activity);
            }
        }
        Audio52392.access$6700(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        // audioService keeps its reference after disconnect; only serviceBound records that the
        // connection is gone.
        activity.serviceBound = false;
    }
}
