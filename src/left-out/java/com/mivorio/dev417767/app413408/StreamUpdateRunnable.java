/*
 * Opens dialog 2 for an Audio52122 item using only its title and details, blanking artist, album,
 * year and status after it removes dialog 3 and clears the old info. Unlike the callbacks, it
 * resets the loading state before filling the fields.
 */
package com.mivorio.dev417767.app413408;

final class StreamUpdateRunnable
  implements Runnable
{
  final Audio52122 audio;
  final AudioItem item;
  
  StreamUpdateRunnable(Audio52122 audio, AudioItem item)
  {
    this.audio = audio;
    this.item = item;
  }
  
  @Override
  public final void run()
  {
    this.audio.removeDialog(3);
    Audio52122.clearTrackInfo(this.audio);
    Audio52122.showLoadingState(this.audio);
    this.audio.infoTitle = this.item.getTitle();
    this.audio.infoArtist = "";
    this.audio.infoAlbum = "";
    this.audio.infoYear = "";
    this.audio.infoStatus = "";
    this.audio.infoDetails = this.item.getDetails();
    Audio52122.updateInfoFields(this.audio);
    this.audio.infoDialogShown = true;
    this.audio.showDialog(2);
  }
}
