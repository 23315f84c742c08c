/*
 * Fills Audio52122's info fields from stream metadata and opens dialog 2, after removing dialog 3
 * and clearing the old track info. With real metadata, the description is appended to the title
 * after a blank line, and the status text lists online state, listener counts, max listeners and
 * bitrate on separate lines. Null or empty metadata leaves just the title and an empty status.
 * Artist, album and year are blanked in every case.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback2
  implements StreamInfoListener3
{
  final Audio52122 audio;
  final AudioItem item;
  
  StreamInfoCallback2(Audio52122 audio, AudioItem item)
  {
    this.audio = audio;
    this.item = item;
  }
  
  @Override
  public final void onStreamInfo(StreamMetadata metadata)
  {
    this.audio.removeDialog(3);
    Audio52122.clearTrackInfo(this.audio);
    if ((metadata != null) && (metadata != StreamMetadata.empty()))
    {
      String separator = System.getProperty("line.separator");
      // Example: title A with description B gives A, two line separators, then B; an empty
      // description leaves just A.
      if (metadata.getDescription().length() > 0) {
        this.audio.infoTitle = this.item.getTitle() + separator + separator + metadata.getDescription();
      } else {
        this.audio.infoTitle = this.item.getTitle();
      }
      String status;
      // Any non-zero status counts as online.
      if (metadata.getStatus() != 0) {
        status = this.audio.getString(R.string.metadata_status_online);
      } else {
        status = this.audio.getString(R.string.metadata_status_offline);
      }
      String currentListeners = this.audio.getString(R.string.metadata_current_listeners, new Object[] { Integer.valueOf(metadata.getCurrentListeners()), Integer.valueOf(metadata.getUniqueListeners()) });
      String peakListeners = this.audio.getString(R.string.metadata_peak_listeners, new Object[] { Integer.valueOf(metadata.getPeakListeners()) });
      String maxListeners = this.audio.getString(R.string.metadata_max_listeners, new Object[] { Integer.valueOf(metadata.getMaxListeners()) });
      String bitrate = this.audio.getString(R.string.metadata_bitrate, new Object[] { Integer.valueOf(metadata.getBitrate()) });
      StringBuilder builder = new StringBuilder();
      // Order of lines: status, current and unique listeners, peak, max, bitrate, joined by the
      // platform line separator.
      builder.append(status).append(separator).append(currentListeners).append(separator).append(peakListeners).append(separator);
      builder.append(maxListeners).append(separator).append(bitrate);
      this.audio.infoStatus = builder.toString();
    }
    else
    {
      this.audio.infoTitle = this.item.getTitle();
      this.audio.infoStatus = "";
    }
    this.audio.infoArtist = "";
    this.audio.infoAlbum = "";
    this.audio.infoYear = "";
    this.audio.infoDetails = this.item.getDetails();
    Audio52122.updateInfoFields(this.audio);
    // The flag is set before showDialog; the dialog's OK and cancel listeners clear it again.
    this.audio.infoDialogShown = true;
    Audio52122.showLoadingState(this.audio);
    this.audio.showDialog(2);
  }
}
