package com.mivorio.dev417767.app413408;

/**
 * Shows the track info dialog with only title and label, without loaded metadata.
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
    // Clears the old track info first, then fills only the title and label.
    Audio52072.clearTrackInfoItem(this.audio);
    String title = this.item.getTitle();
    this.audio.trackInfoTitle = title;
    this.audio.trackInfoArtist = "";
    this.audio.trackInfoAlbum = "";
    this.audio.trackInfoYear = "";
    this.audio.trackInfoShoutcast = "";
    String label = this.item.getDescription();
    this.audio.trackInfoDescription = label;
    Audio52072.resetTrackInfoScrollY(this.audio);
    this.audio.showingTrackInfo = true;
    this.audio.showDialog(2);
  }

  private final Audio52072 audio;
  private final AudioItem item;
}
