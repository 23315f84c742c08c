/*
 * Turns stream metadata into the activity's track fields and shows dialog 2. It removes dialog 3,
 * resets the fields, builds the title and details from the metadata, blanks artist, album and
 * genre, takes the image from the item, then sets dialogShowing and shows the dialog.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoListener4 implements StreamInfoListener3 {
  final AudioActivity activity;
  final AudioItem item;

  StreamInfoListener4(AudioActivity paramAudioActivity, AudioItem paramAudioItem) {
    this.activity = paramAudioActivity;
    this.item = paramAudioItem;
  }

  public final void onStreamInfoReceived(StreamMetadata paramStreamMetadata) {
    this.activity.removeDialog(3);
    this.activity.resetTrackInfo();
    // empty() is compared by reference, so only that instance, like null, falls back to the item
    // name with no details.
    if ((paramStreamMetadata == null)
        || (paramStreamMetadata == StreamMetadata.empty())) {
      this.activity.trackTitle = this.item.getName();
      this.activity.trackDetails = "";
    } else {
      String lineSeparator = System.getProperty("line.separator");
      // For item Radio and song Intro, the title is Radio, two line separators, then Intro; an
      // empty song title leaves just Radio.
      if (paramStreamMetadata.getSongTitle().length() > 0) {
        this.activity.trackTitle = (this.item.getName() + lineSeparator + lineSeparator
            + paramStreamMetadata.getSongTitle());
      } else {
        this.activity.trackTitle = this.item.getName();
      }
      StringBuilder builder = new StringBuilder();
      String statusText;
      // Any nonzero status is shown as online.
      if (paramStreamMetadata.getStatus() != 0) {
        statusText = this.activity.getString(R.string.metadata_status_online);
      } else
        statusText = this.activity.getString(R.string.metadata_status_offline);
      StringBuilder withStatus = builder.append(statusText)
          .append(lineSeparator);
      // Current and unique listener counts share one format string as its two arguments.
      String currentListeners = this.activity.getString(
          R.string.metadata_current_listeners,
          new Object[] { Integer.valueOf(paramStreamMetadata.getCurrentListeners()),
              Integer.valueOf(paramStreamMetadata.getUniqueListeners()) });
      StringBuilder withCurrent = withStatus.append(currentListeners).append(lineSeparator);
      String peakListeners = this.activity.getString(R.string.metadata_peak_listeners,
          new Object[] { Integer.valueOf(paramStreamMetadata.getPeakListeners()) });
      StringBuilder withPeak = withCurrent.append(peakListeners).append(lineSeparator);
      String maxListeners = this.activity.getString(R.string.metadata_max_listeners,
          new Object[] { Integer.valueOf(paramStreamMetadata.getMaxListeners()) });
      StringBuilder withMax = withPeak.append(maxListeners).append(lineSeparator);
      String bitrate = this.activity.getString(R.string.metadata_bitrate,
          new Object[] { Integer.valueOf(paramStreamMetadata.getBitrate()) });
      // The result has five lines, status, listeners, peak, maximum and bitrate, with the last
      // line unterminated.
      this.activity.trackDetails = withMax.append(bitrate)
          .toString();
    }
    this.activity.trackArtist = "";
    this.activity.trackAlbum = "";
    this.activity.trackGenre = "";
    this.activity.trackImage = this.item.getImageUrl();
    this.activity.updateTrackDisplay();
    // The flag is set before prepareDialog and showDialog(2).
    this.activity.dialogShowing = true;
    this.activity.prepareDialog();
    this.activity.showDialog(2);
  }
}
