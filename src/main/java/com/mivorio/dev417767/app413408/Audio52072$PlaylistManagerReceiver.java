/*
 * Carries the playlist manager service's replies back into the activity. loadPlaylist is answered
 * by PLAYLIST_LOADED or PLAYLIST_NOT_LOADED, and a failed load here starts expandPlaylist, which
 * is answered by PLAYLIST_EXPANDED or ERROR. The playlist never travels in the intent; it is read
 * from Audio52072_PlaylistManager's static current playlist. onStart registers this receiver and
 * onStop unregisters it, so replies sent while the activity is stopped are not seen here.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52072$PlaylistManagerReceiver extends BroadcastReceiver
{
    final Audio52072 activity;

    public Audio52072$PlaylistManagerReceiver(Audio52072 activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * LOADED and EXPANDED both adopt the manager's shared playlist, reapply the saved repeat and
     * shuffle modes, and resync the service and the list. syncService is false when there is no
     * service, or when the service holds a different playlist. NOT_LOADED falls back to expanding
     * from resources.
     */
    public void onReceive(Context context, Intent intent)
    {
        boolean syncService = true;
        String action = intent.getAction();
        if("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_LOADED".equals(action))
        {
            // Evaluated before activity.playlist is replaced, so it compares the service's
            // playlist with the previous local one; a service holding no playlist still counts as
            // in sync.
            if(activity.audioService == null || activity.audioService.getPlaylist() != null && !activity.audioService.getPlaylist().isSamePlaylist(activity.playlist))
                syncService = false;
            // Modes come from preferences before the swap, so the stored choices override whatever
            // the new playlist carried.
            RepeatMode repeatMode = activity.getRepeatMode();
            PlayOrder playOrder = activity.getShuffleMode();
            Playlist playlist = Audio52072_PlaylistManager.getCurrentPlaylist();
            // A null manager playlist leaves the activity untouched for this broadcast.
            if(playlist != null)
            {
                activity.playlist = playlist;
                activity.playlist.setRepeatMode(repeatMode);
                activity.playlist.setPlayOrder(playOrder);
                Audio52072.syncServicePlaylist(activity, activity.playlist);
                Audio52072.refreshListView(activity, activity.getListView());
                Audio52072.refreshModeIndicators(activity);
                // Only the loaded path saves again; savePlaylist also sets the manager's current
                // playlist to this same object.
                activity.savePlaylist();
                if(syncService)
                {
                    activity.audioService.setPlaylist(activity.playlist);
                    activity.audioService.syncPlaylist();
                }
                Audio52072.isSeekBarTrackingEnabled();
                activity.updateSeekBar();
                Audio52072.isDownloadIndicatorEnabled();
                // A paused service that still holds this playlist gets its time blinking again
                // after the reload.
                if(activity.audioService != null && activity.isServicePlayingPlaylist() && activity.audioService.getPlaybackState() == PlaybackState.Paused)
                    Audio52072.startTimeBlink(activity);
                Audio52072.isCacheProgressEnabled();
            }
        } else
        if("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED".equals(action))
        {
            activity.expandPlaylist();
        } else
        if("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_EXPANDED".equals(action))
        {
            if(activity.audioService == null || activity.audioService.getPlaylist() != null && !activity.audioService.getPlaylist().isSamePlaylist(activity.playlist))
                syncService = false;
            RepeatMode repeatMode = activity.getRepeatMode();
            PlayOrder playOrder = activity.getShuffleMode();
            Playlist playlist = Audio52072_PlaylistManager.getCurrentPlaylist();
            if(playlist != null)
            {
                activity.playlist = playlist;
                activity.playlist.setRepeatMode(repeatMode);
                activity.playlist.setPlayOrder(playOrder);
                Audio52072.syncServicePlaylist(activity, activity.playlist);
                Audio52072.refreshListView(activity, activity.getListView());
                Audio52072.refreshModeIndicators(activity);
                if(syncService)
                {
                    activity.audioService.setPlaylist(activity.playlist);
                    activity.audioService.syncPlaylist();
                }
                Audio52072.isCacheProgressEnabled();
            }
            // Runs even when no playlist came back, so the refresh spinner stops after every
            // PLAYLIST_EXPANDED.
            activity.hideRefreshProgress();
        } else
        if(!"com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_SAVED".equals(action)
                && "com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.ERROR".equals(action))
        {
            // PLAYLIST_SAVED fails the test above and is ignored. For ERROR, valueOf throws on an
            // unknown status name, and only ERROR_EXPANDING has an effect.
            String statusName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
            if(statusName != null)
            {
                PlaylistStatus status = PlaylistStatus.valueOf(statusName);
                switch(status)
                {
                    case ERROR_EXPANDING:
                        activity.hideRefreshProgress();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
