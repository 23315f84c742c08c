/*
 * Opens dialog 2 for an item using only its title and subtitle. It first removes dialog 3, resets
 * the dialog fields and cancels sync tasks, and leaves the track fields and message empty.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoRunnable implements Runnable {
  final AudioItem item;
  final Audio57213 activity;

  ShowTrackInfoRunnable(Audio57213 playerActivity, AudioItem audioItem) {
    activity = playerActivity;
    item = audioItem;
  }

  @Override
  public final void run() {
    activity.removeDialog(3);
    activity.resetDialogFields();
    activity.cancelSyncTasks();

    // All fields are set before updateDialogHeader and showDialog, so the dialog is built from
    // these values.
    activity.dialogTitle = item.getTitle();
    activity.trackTitle = "";
    activity.trackArtist = "";
    activity.trackAlbum = "";

    activity.dialogMessage = "";
    activity.dialogSubtitle = item.getSubtitle();

    activity.updateDialogHeader();
    activity.dialogShowing = true;
    activity.showDialog(2);
  }
}
