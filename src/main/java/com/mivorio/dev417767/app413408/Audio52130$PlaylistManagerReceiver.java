/*
 * Reacts to the playlist manager's results by installing the loaded or expanded playlist in the
 * activity. Each installed list gets the shuffle and repeat modes stored in preferences and is
 * matched against the service's playlist, and then the list, the mode indicators and the seek bar
 * are refreshed. A saved list that could not be loaded starts an expansion, and an expansion error
 * stops the refresh spinner.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52130$PlaylistManagerReceiver
  extends BroadcastReceiver
{
  final Audio52130 activity;
  
  public Audio52130$PlaylistManagerReceiver(Audio52130 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    // syncService is decided before the activity's playlist is replaced, so it compares the
    // service's list with the old one: no service, or a service holding a different non-null list,
    // turns it off.
    boolean syncService = true;
    String action = intent.getAction();
    if ("com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.broadcast.PLAYLIST_LOADED".equals(action))
    {
      if ((this.activity.audioService == null) || ((this.activity.audioService.getPlaylist() != null)
          && (!this.activity.audioService.getPlaylist().isSamePlaylist(this.activity.playlist)))) {
        syncService = false;
      }
      // The modes come from preferences rather than from the loaded list, so the user's latest
      // choice wins.
      RepeatMode repeatMode = this.activity.getRepeatMode();
      PlayOrder shuffleMode = this.activity.getShuffleMode();
      Playlist loaded = Audio52130_PlaylistManager.getCurrentPlaylist();
      if (loaded != null)
      {
        this.activity.playlist = loaded;
        this.activity.playlist.setRepeatMode(repeatMode);
        this.activity.playlist.setPlayOrder(shuffleMode);
        this.activity.syncServicePlaylist(this.activity.playlist);
        this.activity.refreshList(this.activity.getListView());
        this.activity.updateModeIndicators();
        // Saving right after a load writes the list back with the modes just applied.
        this.activity.savePlaylist();
        if (syncService)
        {
          this.activity.audioService.setPlaylist(this.activity.playlist);
          this.activity.audioService.syncPlaylist();
        }
        this.activity.updateSeekBar();
        // When the service is paused on this playlist, the time label is set blinking just as a
        // Paused broadcast would set it.
        if ((this.activity.audioService != null) && (this.activity.isServicePlayingPlaylist())
            && (this.activity.audioService.getPlaybackState() == PlaybackState.Paused)) {
          this.activity.startProgressBlink();
        }
      }
    }
    else if ("com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED".equals(action))
    {
      // No saved list could be used, so the playlist is rebuilt from resources through
      // expandPlaylist.
      this.activity.expandPlaylist();
    }
    else if ("com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.broadcast.PLAYLIST_EXPANDED".equals(action))
    {
      if ((this.activity.audioService == null) || ((this.activity.audioService.getPlaylist() != null)
          && (!this.activity.audioService.getPlaylist().isSamePlaylist(this.activity.playlist)))) {
        syncService = false;
      }
      RepeatMode repeatMode = this.activity.getRepeatMode();
      PlayOrder shuffleMode = this.activity.getShuffleMode();
      Playlist expanded = Audio52130_PlaylistManager.getCurrentPlaylist();
      if (expanded != null)
      {
        this.activity.playlist = expanded;
        this.activity.playlist.setRepeatMode(repeatMode);
        this.activity.playlist.setPlayOrder(shuffleMode);
        this.activity.syncServicePlaylist(this.activity.playlist);
        this.activity.refreshList(this.activity.getListView());
        this.activity.updateModeIndicators();
        // Unlike a load, an expansion is not saved here because the expand request asks the
        // manager to save it; the spinner is hidden even when no playlist came back.
        if (syncService)
        {
          this.activity.audioService.setPlaylist(this.activity.playlist);
          this.activity.audioService.syncPlaylist();
        }
      }
      this.activity.hideRefreshProgress();
    }
    else if ((!"com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.broadcast.PLAYLIST_SAVED".equals(action))
        && ("com.mivorio.dev417767.app413408.Audio52130.PlaylistManager.broadcast.ERROR".equals(action)))
    {
      String statusName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
      if (statusName != null)
      {
        PlaylistStatus status = PlaylistStatus.valueOf(statusName);
        switch (status)
        {
        case ERROR_EXPANDING: 
          this.activity.hideRefreshProgress();
          break;
        default: 
          break;
        }
      }
    }
  }
}
