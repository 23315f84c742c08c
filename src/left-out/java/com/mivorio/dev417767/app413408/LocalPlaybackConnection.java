/*
 * Connects the activity to the playback service and reconciles playlists once bound. After storing
 * the service and refreshing state, it hands the activity's playlist to a service that has none,
 * or adopts the service's playlist when both come from the same source, so the activity, service
 * and adapter share one object; a pending restore then runs two helpers.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class LocalPlaybackConnection implements ServiceConnection {
   final LocalPlaybackActivity activity;

   LocalPlaybackConnection(LocalPlaybackActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder binder) {
      activity.service = (AudioService)((ServiceBinder)binder).getService();
      activity.serviceBound = true;
      activity.refreshState();
      LocalPlaybackActivity.access$3900();
      if(activity.service.getState() == PlaybackState.Paused) {
         LocalPlaybackActivity.access$6400(activity);
      }

      if(activity.playlist != null && activity.service != null) {
         Playlist servicePlaylist = activity.service.getPlaylist();
         // A null or zero-size service playlist counts as empty and is replaced by the activity's
         // playlist.
         if(servicePlaylist == null || servicePlaylist.size() == 0) {
            activity.service.setPlaylist(activity.playlist);
            activity.service.preparePlaylist();
            activity.service.setOwner(LocalPlaybackActivity.access$4600());
         } else {
            // When the sources differ, nothing is changed and the service keeps its own playlist.
            if(activity.playlist.hasSameSource(servicePlaylist)) {
               activity.playlist = servicePlaylist;
               activity.service.preparePlaylist();
               activity.service.setOwner(LocalPlaybackActivity.access$4600());
               LocalPlaybackActivity.access$4600();
               PlaylistAdapter listAdapter = (PlaylistAdapter)activity.getListAdapter();
               if(listAdapter != null) {
                  listAdapter.setPlaylist(servicePlaylist);
               }
            }
         }

         LocalPlaybackActivity.access$4600();
         if(activity.pendingRestore) {
            LocalPlaybackActivity.access$7200(activity);
            LocalPlaybackActivity.access$7300(activity);
         }
      }

      LocalPlaybackActivity.access$6700(activity);
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      // Only the bound flag is cleared; the service field keeps its last value.
      activity.serviceBound = false;
   }
}
