/*
 * Playback-service connection for Audio57215. On connect it stores the service and refreshes the
 * UI. It fills an empty service playlist from the activity, or adopts the service's playlist when
 * it matches the activity's. It optionally restores scroll and playback, then calls clearPending.
 * Disconnect clears serviceBound only.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection2 implements ServiceConnection { final Audio57215 activity; PlaybackServiceConnection2(Audio57215 playerActivity) { activity = playerActivity; } @Override public final void onServiceConnected(ComponentName name, IBinder service) {
   activity.service = (AudioService) ((ServiceBinder) service).getService(); activity.serviceBound = true;
   activity.updateUi(); activity.refreshState();
   // A service paused before binding triggers the activity's paused handling immediately.
   if (activity.service.getState() == PlaybackState.Paused) activity.onPaused();
   if (activity.playlist != null && activity.service != null) {
    Playlist servicePlaylist = activity.service.getPlaylist();
    // A null or empty service playlist receives the activity's list, followed by refresh and the
    // playlist name.
    if (servicePlaylist == null || servicePlaylist.size() == 0) { activity.service.setPlaylist(activity.playlist); activity.service.refresh(); activity.service.setPlaylistName(activity.getPlaylistName()); }
    else { if (activity.playlist.matches(servicePlaylist)) { activity.playlist = servicePlaylist; activity.service.refresh(); activity.service.setPlaylistName(activity.getPlaylistName()); activity.getPlaylistName();
      PlaylistAdapter adapter = (PlaylistAdapter) activity.getListAdapter();
      if (adapter != null) adapter.setPlaylist(servicePlaylist);
     } }
    activity.getPlaylistName();
    // Restoring runs only after reconciliation and only when the activity has a playlist.
    if (activity.restoreFlag) { activity.restoreScroll(); activity.restorePlayback(); }
   }
   activity.clearPending();
  }
  @Override public final void onServiceDisconnected(ComponentName name) { activity.serviceBound = false; } }
