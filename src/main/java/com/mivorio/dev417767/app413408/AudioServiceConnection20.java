package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * On bind, hands this activity's playlist to the audio service unless the service is busy with
 * another list, then brings the controls in step with the service.
 */
final class AudioServiceConnection20 implements ServiceConnection {
    AudioServiceConnection20(final Audio52072 activity) {
        this.activity = activity;
    }

    public final void onServiceConnected(final ComponentName className, final IBinder service) {
        // The cast works only for the in-process ServiceBinder.
        activity.audioService = ((AudioService) ((ServiceBinder) service).getService());
        activity.serviceConnected = true;
        // The playlist is synced first, because the indicators and seek bar read the service's
        // state after the sync.
        Audio52072.syncServicePlaylist(activity, activity.playlist);
        Audio52072.refreshModeIndicators(activity);
        activity.updateSeekBar();
        // A paused service shows the blinking current time again.
        if (activity.isServicePlayingPlaylist() && activity.audioService.getPlaybackState() == PlaybackState.Paused)
            Audio52072.startTimeBlink(activity);
    }

    public final void onServiceDisconnected(final ComponentName className) {
        // Only the flag is cleared; the audioService reference stays set.
        activity.serviceConnected = false;
    }

    private final Audio52072 activity;
}
