/*
 * Receives stream metadata for one item, fills Audio57213's dialog fields from it, and shows
 * dialog 2. With metadata, a stream title is appended to the item title after a blank line, and
 * the message lists status, listener counts and bitrate, one per line. Null metadata, or the
 * object empty() returns, gives the plain title and no message. Track fields are always cleared,
 * and dialog 3 is removed first.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoHandler implements StreamInfoListener {
  final AudioItem item;
  final Audio57213 activity;

  StreamInfoHandler(Audio57213 playerActivity, AudioItem audioItem) {
    activity = playerActivity;
    item = audioItem;
  }

  @Override
  public final void onStreamInfo(StreamMetadata metadata) {
    activity.removeDialog(3);
    activity.resetDialogFields();

    // != compares references, so only the exact object returned by empty() is treated as no data.
    if (metadata != null && metadata != StreamMetadata.empty()) {
      String newLine = System.getProperty("line.separator");

      // Example: item title X with stream title Y gives X, two line separators, then Y; an empty
      // stream title leaves just X.
      if (metadata.getStreamTitle().length() > 0) {
        activity.dialogTitle = item.getTitle() + newLine + newLine + metadata.getStreamTitle();
      } else {
        activity.dialogTitle = item.getTitle();
      }

      // Any non-zero online status counts as online.
      String status = (metadata.getOnlineStatus() != 0)
                    ? activity.getString(R.string.metadata_status_online)
                    : activity.getString(R.string.metadata_status_offline);
      activity.dialogMessage = status + newLine
             + activity.getString(R.string.metadata_current_listeners, Integer.valueOf(metadata.getCurrentListeners()), 
                                                                       Integer.valueOf(metadata.getUniqueListeners())) + newLine
             + activity.getString(R.string.metadata_peak_listeners, Integer.valueOf(metadata.getPeakListeners())) + newLine
             + activity.getString(R.string.metadata_max_listeners, Integer.valueOf(metadata.getMaxListeners())) + newLine
             + activity.getString(R.string.metadata_bitrate, Integer.valueOf(metadata.getBitrate()));

    } else {
      activity.dialogTitle = item.getTitle();
      activity.dialogMessage = "";
    }

    activity.trackTitle = "";
    activity.trackArtist = "";
    activity.trackAlbum = "";

    activity.dialogSubtitle = item.getSubtitle();

    activity.updateDialogHeader();
    activity.dialogShowing = true;
    // Sync tasks are cancelled only after the fields are filled, just before the dialog is shown.
    activity.cancelSyncTasks();
    activity.showDialog(2);
  }
}
