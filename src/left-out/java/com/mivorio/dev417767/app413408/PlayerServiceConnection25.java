package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the player service to the activity and, once bound, reconciles the activity playlist with
 * the one the service already holds.
 */
final class PlayerServiceConnection25 implements ServiceConnection {
    final Audio57210 activity;
    
    PlayerServiceConnection25(Audio57210 activity) {
        this.activity = activity;
    }
    
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        activity.audioService = (AudioService)((ServiceBinder)binder).getService();
        activity.serviceBound = true;
        activity.onAudioServiceConnected();
        Audio57210.access$3900();

        // A paused service gets its paused-state handling before the playlist is touched.
        if(activity.audioService.getState() == PlaybackState.Paused) {
            Audio57210.access$6400(activity);
        }

        //Re-map the playlist if necessary
        if(activity.playlist != null && activity.audioService != null) {
            Playlist copy = activity.audioService.getPlaylist();
            if(copy != null) {
                if(copy.size() != 0) {
                    // The service copy replaces the local list only when canReplaceWith accepts
                    // it; otherwise both lists stay as they were.
                    if(activity.playlist.canReplaceWith(copy)) {
                        //Success and now we have a new item
                        activity.playlist = copy;

                        //Synchronize the playlist on the service
                        activity.audioService.reloadPlaylist();
                        AudioService service = activity.audioService;
                        service.applySettings(Audio57210.access$4600());

                        //Now force the list to refresh
                        Audio57210.access$4600();
                        // The adapter may not exist yet, so the swap is skipped when it is null.
                        PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
                        if(adapter != null) {
                            adapter.swapPlaylist(copy); //Force the adapter to re-index the list
                        }
                    }
                } else {
                    //The service returned an empty playlist - set the service list for the first time
                    activity.audioService.setPlaylist(activity.playlist);
                    // An empty service list is treated like a null one: the activity list is
                    // pushed to the service, then reloaded and given settings.
                    activity.audioService.reloadPlaylist();
                    AudioService service = activity.audioService;
                    service.applySettings(Audio57210.access$4600());
                }
            } else {
                //The service returned null - set the service list for the first time
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.reloadPlaylist();
                AudioService service = activity.audioService;
                service.applySettings(Audio57210.access$4600());
            }

            Audio57210.access$4600();
            // These two UI steps run only once uiReady is set.
            if(activity.uiReady) {
                Audio57210.access$7200(activity);
                Audio57210.access$7300(activity);
            }
        }

        //Set the UI
        Audio57210.access$6700(activity);
    }
    
    public final void onServiceDisconnected(ComponentName name) {
        // Only the flag is cleared here; the audioService reference stays on the activity.
        activity.serviceBound = false;
    }
}
