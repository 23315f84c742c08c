/*
 * Stream-metadata callback for Audio57215. It removes dialog 3, sets the dialog title and message
 * from the metadata, clears the track fields, and shows dialog 2. Null metadata, or the object
 * from empty(), leaves only the item title and an empty message.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoListener3 implements StreamInfoListener { final AudioItem item; final Audio57215 activity; StreamInfoListener3(Audio57215 playerActivity, AudioItem audioItem) { activity = playerActivity; item = audioItem; } @Override public final void onStreamInfo(StreamMetadata metadata) {
   activity.removeDialog(3); activity.resetDialogFields();

   // Reference comparison means only the exact object from empty() counts as missing metadata.
   if (metadata != null && metadata != StreamMetadata.empty()) {
    String newLine = System.getProperty("line.separator");
    // A non-empty stream title is placed after a blank line below the item title.
    if (metadata.getStreamTitle().length() > 0) activity.dialogTitle = item.getTitle() + newLine + newLine + metadata.getStreamTitle();
    else activity.dialogTitle = item.getTitle();
    // Any non-zero status reads as online; the listener counts and bitrate follow on separate
    // lines.
    String status = (metadata.getOnlineStatus() != 0) ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline);
    activity.dialogMessage = status + newLine
     + activity.getString(R.string.metadata_current_listeners, Integer.valueOf(metadata.getCurrentListeners()), Integer.valueOf(metadata.getUniqueListeners())) + newLine
     + activity.getString(R.string.metadata_peak_listeners, Integer.valueOf(metadata.getPeakListeners())) + newLine
     + activity.getString(R.string.metadata_max_listeners, Integer.valueOf(metadata.getMaxListeners())) + newLine
     + activity.getString(R.string.metadata_bitrate, Integer.valueOf(metadata.getBitrate()));
   } else { activity.dialogTitle = item.getTitle(); activity.dialogMessage = ""; }
   activity.trackTitle = ""; activity.trackArtist = ""; activity.trackAlbum = "";
   activity.dialogSubtitle = item.getSubtitle();
   // The header is updated and the flag set before sync tasks are cancelled and the dialog is
   // shown.
   activity.updateDialogHeader(); activity.dialogShowing = true; activity.cancelSyncTasks(); activity.showDialog(2); } }
