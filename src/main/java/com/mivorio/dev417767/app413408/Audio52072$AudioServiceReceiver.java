package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

public class Audio52072$AudioServiceReceiver extends BroadcastReceiver
{
    final Audio52072 activity;

    public Audio52072$AudioServiceReceiver(Audio52072 audio52072)
    {
        super();
        activity = audio52072;
    }

    /**
     * Every broadcast is ignored unless the service is playing this activity's playlist, so
     * another list's playback never touches these controls.
     */
    public void onReceive(Context context, Intent intent)
    {
        String s = intent.getAction();
        if(activity.isServicePlayingPlaylist())
        {
            if("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED".equals(s))
            {
                String s1 = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.STATE");
                intent.getIntExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);
                // An unknown or missing STATE extra makes valueOf throw.
                switch(PlaybackState.valueOf(s1))
                {
                    case Preparing:
                        if(activity.audioService != null)
                            activity.setTrackTitle(activity.audioService.getNowPlayingText());
                        Audio52072.showPlayPauseState(activity, true);
                        Audio52072.stopTimeBlink(activity);
                        if(activity.seekBar != null)
                            activity.seekBar.setProgress(0);
                        Audio52072.showCurrentTime(activity, "0:00");
                        break;
                    case Stopped:
                        Audio52072.resetSeekBar(activity);
                        Audio52072.showPlayPauseState(activity, false);
                        Audio52072.stopTimeBlink(activity);
                        // After a stop, real track text is cleared, but the no_track placeholder
                        // is left in place.
                        if(activity.statusText != null && !activity.statusText.equals(activity.getString(R.string.no_track)))
                            activity.setTrackTitle("");
                        break;
                    case Playing:
                        Audio52072.isSeekBarTrackingEnabled();
                        activity.updateSeekBar();
                        Audio52072.showPlayPauseState(activity, true);
                        Audio52072.stopTimeBlink(activity);
                        break;
                    case Paused:
                        Audio52072.showPlayPauseState(activity, false);
                        Audio52072.startTimeBlink(activity);
                        break;
                    default:
                        break;
                }
                BaseAdapter baseadapter = (BaseAdapter)activity.getListAdapter();
                if(baseadapter != null)
                    baseadapter.notifyDataSetChanged();
            } else
            if("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED".equals(s))
            {
                if(activity.seekBar != null)
                {
                    int i = intent.getIntExtra("com.mivorio.dev417767.app413408.extra.SEEK_POSITION", 0);
                    activity.seekBar.setProgress(i);
                    Audio52072.showCurrentTime(activity, Audio52072.formatTime(i));
                } else
                {
                    Audio52072.isDownloadIndicatorEnabled();
                }
            } else
            if("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED".equals(s))
            {
                Audio52072.isNowPlayingTextEnabled();
                String s2 = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
                if(s2 != null && s2.length() != 0)
                {
                    // Late text for a stopped service blanks the title instead of showing a stale
                    // track. Missing or empty text shows no_track.
                    if(activity.audioService != null && activity.audioService.getPlaybackState() == PlaybackState.Stopped && activity.statusText != null && !activity.statusText.equals(activity.getString(R.string.no_track)))
                        s2 = "";
                } else
                {
                    s2 = activity.getString(R.string.no_track);
                }
                activity.setTrackTitle(s2);
            } else
            if(!"com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED".equals(s) && "com.mivorio.dev417767.app413408.broadcast.ERROR".equals(s))
            {
                String s4 = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
                if(s4 != null)
                    activity.setTrackTitle(s4);
            }
        }
    }
}
