package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52072$PlaylistManagerReceiver extends BroadcastReceiver
{
    final Audio52072 activity;

    public Audio52072$PlaylistManagerReceiver(Audio52072 audio52072)
    {
        super();
        activity = audio52072;
    }

    /**
     * LOADED and EXPANDED both adopt the manager's shared playlist, reapply the saved repeat and
     * shuffle modes, and resync the service and the list. was_playing is false when there is no
     * service, or when the service holds a different playlist. NOT_LOADED falls back to expanding
     * from resources.
     */
    public void onReceive(Context context, Intent intent)
    {
        boolean was_playing = true;
        String s = intent.getAction();
        if("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_LOADED".equals(s))
        {
            if(activity.audioService == null || activity.audioService.getPlaylist() != null && !activity.audioService.getPlaylist().isSamePlaylist(activity.playlist))
                was_playing = false;
            RepeatMode repeat_mode = activity.getRepeatMode();
            PlayOrder play_order = activity.getShuffleMode();
            Playlist playlist = Audio52072_PlaylistManager.getCurrentPlaylist();
            if(playlist != null)
            {
                activity.playlist = playlist;
                activity.playlist.setRepeatMode(repeat_mode);
                activity.playlist.setPlayOrder(play_order);
                Audio52072.syncServicePlaylist(activity, activity.playlist);
                Audio52072.refreshListView(activity, activity.getListView());
                Audio52072.refreshModeIndicators(activity);
                // Only the load path saves the playlist again here.
                activity.savePlaylist();
                if(was_playing)
                {
                    activity.audioService.setPlaylist(activity.playlist);
                    activity.audioService.syncPlaylist();
                }
                Audio52072.isSeekBarTrackingEnabled();
                activity.updateSeekBar();
                Audio52072.isDownloadIndicatorEnabled();
                if(activity.audioService != null && activity.isServicePlayingPlaylist() && activity.audioService.getPlaybackState() == PlaybackState.Paused)
                    Audio52072.startTimeBlink(activity);
                Audio52072.isCacheProgressEnabled();
            }
        } else
        if("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED".equals(s))
        {
            activity.expandPlaylist();
        } else
        if("com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_EXPANDED".equals(s))
        {
            if(activity.audioService == null || activity.audioService.getPlaylist() != null && !activity.audioService.getPlaylist().isSamePlaylist(activity.playlist))
                was_playing = false;
            RepeatMode repeat_mode = activity.getRepeatMode();
            PlayOrder play_order = activity.getShuffleMode();
            Playlist playlist = Audio52072_PlaylistManager.getCurrentPlaylist();
            if(playlist != null)
            {
                activity.playlist = playlist;
                activity.playlist.setRepeatMode(repeat_mode);
                activity.playlist.setPlayOrder(play_order);
                Audio52072.syncServicePlaylist(activity, activity.playlist);
                Audio52072.refreshListView(activity, activity.getListView());
                Audio52072.refreshModeIndicators(activity);
                if(was_playing)
                {
                    activity.audioService.setPlaylist(activity.playlist);
                    activity.audioService.syncPlaylist();
                }
                Audio52072.isCacheProgressEnabled();
            }
            activity.hideRefreshProgress();
        } else
        if(!"com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.PLAYLIST_SAVED".equals(s)
                && "com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.broadcast.ERROR".equals(s))
        {
            String s1 = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
            if(s1 != null)
            {
                // An unknown status name makes valueOf throw. Only ERROR_EXPANDING clears the
                // refresh spinner.
                PlaylistStatus playliststatus = PlaylistStatus.valueOf(s1);
                switch(playliststatus)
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
