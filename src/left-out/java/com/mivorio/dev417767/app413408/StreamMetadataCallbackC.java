/*
 * Receives stream metadata for an item and shows it in Audio52104's info dialog. It dismisses
 * dialog 3 and clears loading, then builds dialogTitle and dialogDetails from the metadata. It
 * blanks artist, album and genre, sets the artwork URL and refreshes the info view. It saves the
 * info state before showing dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class StreamMetadataCallbackC implements StreamInfoCallback {

	StreamMetadataCallbackC(Audio52104 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void onMetadataReceived(StreamInfo info) {
		activity.removeDialog(3);
		Audio52104.clearLoading(activity);
		
		// A null result, or the empty instance compared by identity, gives a dialog with only the
		// title and no details.
		if(info == null || info == StreamInfo.empty()) {
			activity.dialogTitle = item.getTitle();
			activity.dialogDetails = "";
		} else {
			String newLine = System.getProperty("line.separator");
			// With a description, the title becomes the item title, a blank line, then the
			// description, joined with the platform line separator.
			if(info.getDescription().length() > 0) {
				activity.dialogTitle = item.getTitle() + newLine + newLine + info.getDescription();			
			} else {
				activity.dialogTitle = item.getTitle();
			}
	        // Any non-zero status reads as online; zero reads as offline.
	        String status = (info.getStatus() != 0) ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline);
	        int currentListeners = info.getCurrentListeners();
	        int uniqueListeners = info.getUniqueListeners();
	        int peakListeners = info.getPeakListeners();
	        int maxListeners = info.getMaxListeners();
	        int bitrate = info.getBitrate();
	        // Details are five lines: status, current with unique listeners, peak, maximum, and
	        // bitrate, each formatted by its string resource.
	        activity.dialogDetails = status + newLine +
	        		activity.getString(R.string.metadata_current_listeners, currentListeners, uniqueListeners) + newLine +
	        		activity.getString(R.string.metadata_peak_listeners, peakListeners) + newLine +
	        		activity.getString(R.string.metadata_max_listeners, maxListeners) + newLine +
	        		activity.getString(R.string.metadata_bitrate, bitrate);
		}

        activity.trackArtist = "";
        activity.trackAlbum = "";
        activity.trackGenre = "";
        activity.artworkUrl = item.getArtworkUrl();
        Audio52104.refreshInfoView(activity);
        activity.infoDialogShowing = true;
        Audio52104.saveInfoState(activity);
    	activity.showDialog(2);
	}
	
	final Audio52104 activity;
	final AudioItem item;

}
