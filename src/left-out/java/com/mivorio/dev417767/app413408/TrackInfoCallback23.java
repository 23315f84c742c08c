/*
 * Builds the info dialog content for a stream from StreamInfo and shows it. With usable info, the
 * current song is added to the title after a blank line. infoDetails becomes five lines: status,
 * current and unique listeners, peak, maximum and bitrate. Null info or StreamInfo.empty() falls
 * back to the bare item title and empty details. The three info lines are always blanked and the
 * item description goes to infoExtra before dialog 2 is shown.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback23 implements StreamInfoCallback {
  final Audio52141 activity;
  final AudioItem item;

  TrackInfoCallback23(Audio52141 activity, AudioItem item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public final void onInfoReceived(StreamInfo info) {
    activity.removeDialog(3);
    Audio52141.access$4400(activity);

    // empty() is compared by reference, so only that exact instance counts as no info; another
    // instance with blank fields is still formatted.
    if (info != null && info != StreamInfo.empty()) {
      // The platform line separator is used, which is "\n" on Android.
      final String newLine = System.getProperty("line.separator");
      StringBuilder text = new StringBuilder();

      // Example: item title "Radio X" with song "Tune" gives "Radio X", two line separators, then
      // "Tune"; an empty song title leaves just "Radio X".
      if (info.getSongTitle().length() > 0) {
        activity.infoTitle = item.getTitle() + newLine + newLine + info.getSongTitle();
      } else {
        activity.infoTitle = item.getTitle();
      }

      // Any nonzero stream status counts as online.
      text.append(info.getStreamStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline));
      text.append(newLine);
      text.append(activity.getString(R.string.metadata_current_listeners, info.getCurrentListeners(), info.getUniqueListeners()));
      text.append(newLine);
      text.append(activity.getString(R.string.metadata_peak_listeners, info.getPeakListeners()));
      text.append(newLine);
      text.append(activity.getString(R.string.metadata_max_listeners, info.getMaxListeners()));
      text.append(newLine);
      text.append(activity.getString(R.string.metadata_bitrate, info.getBitrate()));

      activity.infoDetails = text.toString();
    } else {
      activity.infoTitle = item.getTitle();
      activity.infoDetails = "";
    }

    activity.infoOne = "";
    activity.infoTwo = "";
    activity.infoThree = "";

    activity.infoExtra = item.getDescription();

    Audio52141.access$4800(activity);
    activity.infoShowing = true;
    Audio52141.access$5100(activity);
    activity.showDialog(2);
  }
}
