package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * On bind, hands this activity's playlist to the audio service unless the service is busy with
 * another list, then brings the controls in step with the service.
 */
final class CallbackConnection implements ServiceConnection {
    final Audio52118 activity;

    CallbackConnection(Audio52118 activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        activity.audioService = (AudioService) ((ServiceBinder) binder).getService();
        activity.serviceBound = true;
        // The playlist is synced first; the indicators then read the modes that result.
        activity.syncPlaylist(activity.playlist);
        activity.updateShuffleIndicator(activity.getPlaylistMode());
        activity.updateRepeatIndicator(activity.getRepeatMode());
        activity.updateSeekBar();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.serviceBound = false;
    }
}
