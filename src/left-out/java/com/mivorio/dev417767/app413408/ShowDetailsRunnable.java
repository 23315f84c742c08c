/*
 * Removes dialog 3 and runs two activity callbacks, then fills the activity's info fields from the
 * item alone, with every metadata line blank, and shows dialog 2 with infoShowing set.
 */
package com.mivorio.dev417767.app413408;

final class ShowDetailsRunnable implements Runnable {
  final Audio52140 activity;
  final AudioItem item;

  ShowDetailsRunnable(Audio52140 activity, AudioItem item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public final void run() {
    activity.removeDialog(3);
    Audio52140.access$4400(activity);
    Audio52140.access$5100(activity);

    activity.infoTitle = item.getTitle();
    // Blanking these fields overwrites text left from a previously shown track.
    activity.infoOne = "";
    activity.infoTwo = "";
    activity.infoThree = "";
    activity.infoDetails = "";

    activity.infoExtra = item.getDescription();

    Audio52140.access$4800(activity);
    activity.infoShowing = true;
    activity.showDialog(2);
  }
}
