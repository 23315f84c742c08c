/*
 * On connect, stores the playback service, marks it bound, updates the player controls, and calls
 * a helper if playback is paused. It then reconciles the playlist: if the service already holds a
 * non-empty playlist with the same source, the activity adopts the service's instance and passes
 * it to the adapter. If the service's playlist is null or empty, the service receives the
 * activity's playlist instead. Pending playback triggers two more helpers, and a final helper runs
 * in every case.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection4 implements ServiceConnection {
   final Audio52128 activity;

   PlaybackServiceConnection4(Audio52128 audio) {
      this.activity = audio;
   }

   public final void onServiceConnected(ComponentName name, IBinder service) {
      this.activity.audioService = (AudioService)((ServiceBinder)service).getService();
      this.activity.audioServiceBound = true;
      this.activity.updatePlayerControls();
      Audio52128.access$3900();
      if(this.activity.audioService.getState() == PlaybackState.Paused) {
         Audio52128.access$6400(this.activity);
      }
      
      if (activity.playlist != null && activity.audioService != null) {
         Playlist servicePlaylist = activity.audioService.getPlaylist();
         if (servicePlaylist != null && servicePlaylist.size() != 0) {
            // A non-empty service playlist from a different source is left as is; the activity
            // keeps its own, and the service is neither refreshed nor configured here.
            if (activity.playlist.hasSameSource(servicePlaylist)) {
            	// Assigning the service's object makes the activity and the service refer to the
            	// same playlist instance.
            	activity.playlist = servicePlaylist;
            	activity.audioService.refresh();
            	activity.audioService.configure(Audio52128.access$4600());
            	Audio52128.access$4600();
            	PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
                  if(adapter != null) {
                     adapter.setPlaylist(servicePlaylist);
                  }
            }
         } else {
            activity.audioService.setPlaylist(activity.playlist);
            activity.audioService.refresh();
            activity.audioService.configure(Audio52128.access$4600());
         }

         Audio52128.access$4600();
         if(activity.pendingPlayback) {
            Audio52128.access$7200(activity);
            Audio52128.access$7300(activity);
         }
      }

      Audio52128.access$6700(activity);
   }

   public final void onServiceDisconnected(ComponentName name) {
      // Only the bound flag is cleared; audioService still refers to the disconnected service.
      this.activity.audioServiceBound = false;
   }
}
