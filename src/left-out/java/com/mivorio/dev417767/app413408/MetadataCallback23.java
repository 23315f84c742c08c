/*
 * Receives stream metadata for an item and turns it into the activity's track-info fields before
 * opening dialog 2. With metadata, the title gains the current song after a blank line, and the
 * shoutcast text lists status, listeners, peak, max and bitrate on separate lines. Without
 * metadata, the title is the item title alone and the shoutcast text is empty. Artist, album and
 * year are always blanked.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallback23 implements StreamInfoListener3 {
  final Audio52299 activity;
  final AudioItem item;
  
  MetadataCallback23(Audio52299 activity, AudioItem item) {
    this.activity = activity;
    this.item = item;
  }
  
  @Override
  public final void onStreamInfo(StreamMetadata info) {
    this.activity.removeDialog(3);
    Audio52299.access$4400(this.activity);
    // A null result and the StreamMetadata.empty() instance are both treated as no metadata.
    if ((info != null) && (info != StreamMetadata.empty())) {
      String s = System.getProperty("line.separator");
      // For example, title "Radio" and song "Tune" give "Radio", two line separators, then "Tune".
      // An empty song leaves the plain title.
      if (info.getCurrentSong().length() > 0) {
        this.activity.trackInfoTitle = (this.item.getTitle() + s + s + info.getCurrentSong());
      } else {
        this.activity.trackInfoTitle = this.item.getTitle();
      }
      // Any nonzero status reads as online, and zero reads as offline.
      this.activity.trackInfoShoutcast = ((info.getStatus() != 0 ? this.activity.getString(R.string.metadata_status_online) : this.activity.getString(R.string.metadata_status_offline)) + s + this.activity.getString(R.string.metadata_current_listeners, new Object[] { Integer.valueOf(info.getCurrentListeners()), Integer.valueOf(info.getUniqueListeners()) }) + s + this.activity.getString(R.string.metadata_peak_listeners, new Object[] { Integer.valueOf(info.getPeakListeners()) }) + s + this.activity.getString(R.string.metadata_max_listeners, new Object[] { Integer.valueOf(info.getMaxListeners()) }) + s + this.activity.getString(R.string.metadata_bitrate, new Object[] { Integer.valueOf(info.getBitrate()) }));
    } else {
      this.activity.trackInfoTitle = this.item.getTitle();
      this.activity.trackInfoShoutcast = "";
    }
    this.activity.trackInfoArtist = "";
    this.activity.trackInfoAlbum = "";
    this.activity.trackInfoYear = "";
    this.activity.trackInfoDetail = this.item.getDetail();
    Audio52299.access$4800(this.activity);
    this.activity.showingTrackInfo = true;
    Audio52299.access$5100(this.activity);
    this.activity.showDialog(2);
  }
}
