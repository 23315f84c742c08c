package com.mivorio.dev417767.app413408;

/**
 * Shows the track info dialog with only title and description, without loaded metadata.
 */
final class ShowTrackInfoRunnable19 implements Runnable
{
  ShowTrackInfoRunnable19(final Audio52072 audio, final AudioItem item)
  {
    this.audio = audio;
    this.item = item;
  }

  public final void run()
  {
    this.audio.removeDialog(3);
    Audio52072.clearTrackInfoLoader(this.audio);
    // Clears the old track info first, then fills only the title and description.
    Audio52072.clearTrackInfoItem(this.audio);
    this.audio.trackInfoTitle = this.item.getTitle();
    this.audio.trackInfoArtist = "";
    this.audio.trackInfoAlbum = "";
    this.audio.trackInfoYear = "";
    this.audio.trackInfoShoutcast = "";
    this.audio.trackInfoDescription = this.item.getDescription();
    Audio52072.resetTrackInfoScrollY(this.audio);
    this.audio.showingTrackInfo = true;
    this.audio.showDialog(2);
  }

  private final Audio52072 audio;
  private final AudioItem item;
}
