/*
 * Builds the info dialog for a stream item from fetched stream metadata. It closes dialog 3,
 * clears the info task and composes infoMessage and a multi-line infoStatus. The track fields are
 * emptied before dialog 2 is prepared and shown. A null or empty result falls back to the title
 * alone with no status.
 */
package com.mivorio.dev417767.app413408;

final class AudioStreamMetadataCallback implements StreamInfoListener3 {
  final Audio52294 activity;
  final AudioItem item;

  AudioStreamMetadataCallback(Audio52294 audio, AudioItem newItem) {
    activity = audio;
    item = newItem;
  }

  @Override
  public final void onStreamInfo(StreamMetadata info) {
    activity.removeDialog(3);
    activity.clearInfoTask();

    // This compares by identity with StreamMetadata.empty(), so only that exact object counts as
    // empty.
    if (info != null && info != StreamMetadata.empty()) {
      final String sep = System.getProperty("line.separator");

      // Append the stream description to the message when there is one
      if (info.getDescription().length() > 0) {
        // Example: title Radio and description Jazz give Radio, a blank line, then Jazz.
        activity.infoMessage = item.getTitle() + sep + sep + info.getDescription();
      }
      else {
        // No description, use the item name alone
        activity.infoMessage = item.getTitle();
      }

      // Any nonzero status reads as online; the listener counts and bitrate are boxed to fill the
      // string resources' format arguments.
      final String connected = info.getStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline);
      final String current_listeners = activity.getString(R.string.metadata_current_listeners, new Object[]{new Integer(info.getCurrentListeners()), new Integer(info.getUniqueListeners())});
      final String peak_listeners = activity.getString(R.string.metadata_peak_listeners, new Object[]{new Integer(info.getPeakListeners())});
      final String max_listeners = activity.getString(R.string.metadata_max_listeners, new Object[]{new Integer(info.getMaxListeners())});
      final String bitrate = activity.getString(R.string.metadata_bitrate, new Object[]{new Integer(info.getBitrate())});
      // Five lines joined by the platform line separator: status, current and unique listeners,
      // peak, maximum, bitrate.
      activity.infoStatus = connected + sep + current_listeners + sep + peak_listeners + sep + max_listeners + sep + bitrate;
    }
    else {
      activity.infoMessage = item.getTitle();
      activity.infoStatus = "";
    }

    activity.infoArtist = "";
    activity.infoAlbum = "";
    activity.infoComment = "";

    activity.infoLink = item.getLink();

    activity.prepareInfoDialog();
    activity.infoDialogShown = true;
    activity.finishInfoRequest();
    activity.showDialog(2);
  }
}
