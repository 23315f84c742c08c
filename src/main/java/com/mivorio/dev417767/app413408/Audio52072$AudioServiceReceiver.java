/*
 * Updates the activity's playback controls from the audio service's broadcasts, but only while the
 * service holds the activity's own playlist. STATE_CHANGED sets the play/pause buttons, time
 * blinking, seek bar and title for the new state and then redraws the list. POSITION_CHANGED moves
 * the seek bar and time text, and NOW_PLAYING_TEXT_CHANGED and ERROR replace the title. onStart
 * registers it and onStop unregisters it.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

public class Audio52072$AudioServiceReceiver extends BroadcastReceiver
{
    final Audio52072 activity;

    public Audio52072$AudioServiceReceiver(Audio52072 activity)
    {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // Broadcasts that arrive while the service holds a different playlist, or while the
        // service or local playlist is missing, change nothing.
        if(activity.isServicePlayingPlaylist())
        {
            if("com.mivorio.dev417767.app413408.broadcast.STATE_CHANGED".equals(action))
            {
                String state = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.STATE");
                intent.getIntExtra("com.mivorio.dev417767.app413408.extra.PLAYER_TYPE", 0);
                // valueOf throws for a null or unknown name, so the STATE extra must be exactly a
                // PlaybackState constant name.
                switch(PlaybackState.valueOf(state))
                {
                    case Preparing:
                        // Preparing shows the service's now-playing text, the pause button, a
                        // steady time and a zeroed seek bar reading 0:00.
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
                        // Stopped blanks the title unless it already reads no_track, so the
                        // no_track text survives a stop.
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
                        // Paused shows the play button and starts the time blinking; the other
                        // states stop the blinking.
                        Audio52072.showPlayPauseState(activity, false);
                        Audio52072.startTimeBlink(activity);
                        break;
                    default:
                        break;
                }
                // The list is redrawn after every state change, whichever case ran.
                BaseAdapter baseadapter = (BaseAdapter)activity.getListAdapter();
                if(baseadapter != null)
                    baseadapter.notifyDataSetChanged();
            } else
            if("com.mivorio.dev417767.app413408.broadcast.POSITION_CHANGED".equals(action))
            {
                if(activity.seekBar != null)
                {
                    // The position uses the same units as the seek bar's maximum, which
                    // updateSeekBar sets from the service's duration.
                    int position = intent.getIntExtra("com.mivorio.dev417767.app413408.extra.SEEK_POSITION", 0);
                    activity.seekBar.setProgress(position);
                    Audio52072.showCurrentTime(activity, Audio52072.formatTime(position));
                } else
                {
                    Audio52072.isDownloadIndicatorEnabled();
                }
            } else
            if("com.mivorio.dev417767.app413408.broadcast.NOW_PLAYING_TEXT_CHANGED".equals(action))
            {
                Audio52072.isNowPlayingTextEnabled();
                String text = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.NOW_PLAYING_TEXT");
                // A null or empty text becomes no_track. A real text is blanked under the same
                // rule as the Stopped case: when the service is stopped and the title isn't
                // no_track.
                if(text != null && text.length() != 0)
                {
                    if(activity.audioService != null && activity.audioService.getPlaybackState() == PlaybackState.Stopped && activity.statusText != null && !activity.statusText.equals(activity.getString(R.string.no_track)))
                        text = "";
                } else
                {
                    text = activity.getString(R.string.no_track);
                }
                activity.setTrackTitle(text);
            } else
            if(!"com.mivorio.dev417767.app413408.broadcast.TRACK_CHANGED".equals(action) && "com.mivorio.dev417767.app413408.broadcast.ERROR".equals(action))
            {
                // TRACK_CHANGED is accepted by the filter but does nothing; an ERROR's message
                // replaces the title only when present.
                String message = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
                if(message != null)
                    activity.setTrackTitle(message);
            }
        }
    }
}
