/*
 * On connect, stores the audio service, refreshes the player controls and reconciles the
 * activity's playlist with the service's. Settings from access$4600 are applied when a playlist is
 * handed over. Pending resume work runs only when the activity has a playlist. On disconnect only
 * serviceBound is cleared.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection2
implements ServiceConnection
{
PlayerServiceConnection2(Audio52125 paramArg)
{
super();
activity = paramArg;
}

@Override
public final void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder)
{
activity.audioService = ((AudioService)((ServiceBinder)paramIBinder).getService());
activity.serviceBound = true;
activity.updatePlayerControls();
Audio52125.access$3900();
// A service that is already paused triggers access$6400.
if (activity.audioService.getState() == PlaybackState.Paused) {
Audio52125.access$6400(activity);
}
if ((activity.playlist != null) && (activity.audioService != null))
{
Playlist localPlaylist = activity.audioService.getPlaylist();
// Three cases apply. A non-empty service playlist from the same source replaces the activity's. A
// non-empty one from another source leaves both as they are. An empty or null one receives the
// activity's playlist.
if ((localPlaylist != null) && (localPlaylist.size() != 0))
{
// Adopt the service's copy when it holds the same playlist
if (activity.playlist.hasSameSource(localPlaylist))
{
// The activity and the list adapter both switch to the service's playlist object, so all three
// share one instance.
activity.playlist = localPlaylist;
activity.audioService.refreshPlaylist();
AudioService localAudioService = activity.audioService;
localAudioService.applySettings(Audio52125.access$4600());
Audio52125.access$4600();
PlaylistAdapter localPlaylistAdapter = (PlaylistAdapter)activity.getListAdapter();
if (localPlaylistAdapter != null) {
localPlaylistAdapter.setPlaylist(localPlaylist);
}
}
}
else
{
activity.audioService.setPlaylist(activity.playlist);
activity.audioService.refreshPlaylist();
AudioService localAudioService = activity.audioService;
localAudioService.applySettings(Audio52125.access$4600());
}
Audio52125.access$4600();
// resumePending is acted on here only inside the playlist branch.
if (activity.resumePending)
{
Audio52125.access$7200(activity);
Audio52125.access$7300(activity);
}
}
// Runs whether or not the activity has a playlist.
Audio52125.access$6700(activity);
}

@Override
public final void onServiceDisconnected(ComponentName paramComponentName) {
activity.serviceBound = false;
}
    final Audio52125 activity;
}
