/*
 * Receives track metadata for an item and shows it. It removes dialog 3, fills the activity's info
 * fields with the item's title and description plus the three lines from TrackInfo, and then shows
 * dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackDetailCallback implements TrackInfoListener {
  final Audio52140 activity;
  final AudioItem item;

  TrackDetailCallback(Audio52140 activity, AudioItem item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public final void onMetadataReceived(TrackInfo info) {
    activity.removeDialog(3);
    Audio52140.access$4400(activity);

    activity.infoTitle = item.getTitle();
    // A null info still opens the dialog, with the three lines blank.
    if (info != null) {
      activity.infoOne = info.getFirstLine();
      activity.infoTwo = info.getSecondLine();
      activity.infoThree = info.getThirdLine();
    } else {
      activity.infoOne = "";
      activity.infoTwo = "";
      activity.infoThree = "";
    }
    activity.infoDetails = "";

    activity.infoExtra = item.getDescription();

    Audio52140.access$4800(activity);
    activity.infoShowing = true;
    // Unlike ShowDetailsRunnable, access$5100 runs after infoShowing is set rather than before the
    // fields are filled.
    Audio52140.access$5100(activity);
    activity.showDialog(2);
  }
}
