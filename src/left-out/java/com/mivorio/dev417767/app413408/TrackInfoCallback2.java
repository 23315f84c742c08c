/*
 * Fills Audio52121's info fields from fetched track tags and opens dialog 2, after removing dialog
 * 3 and clearing previous info. The title always comes from the item; a null TrackInfo blanks
 * artist, album and year, and the status text is always empty.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback2
  implements TrackInfoListener7
{
  final Audio52121 audio;
  final AudioItem item;
  
  TrackInfoCallback2(Audio52121 audio, AudioItem item)
  {
    this.audio = audio;
    this.item = item;
  }
  
  @Override
  public final void onTrackInfo(TrackInfo trackInfo)
  {
    this.audio.removeDialog(3);
    Audio52121.clearTrackInfo(this.audio);
    this.audio.infoTitle = this.item.getTitle();
    if (trackInfo != null)
    {
      this.audio.infoArtist = trackInfo.getArtist();
      this.audio.infoAlbum = trackInfo.getAlbum();
      this.audio.infoYear = trackInfo.getYear();
    }
    else
    {
      this.audio.infoArtist = "";
      this.audio.infoAlbum = "";
      this.audio.infoYear = "";
    }
    this.audio.infoStatus = "";
    this.audio.infoDetails = this.item.getDetails();
    Audio52121.updateInfoFields(this.audio);
    // Setting the flag before showDialog lets the dialog's OK and cancel listeners clear it when
    // the dialog closes.
    this.audio.infoDialogShown = true;
    Audio52121.showLoadingState(this.audio);
    this.audio.showDialog(2);
  }
}
