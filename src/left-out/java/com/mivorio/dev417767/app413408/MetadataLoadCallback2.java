package com.mivorio.dev417767.app413408;

final class MetadataLoadCallback2 implements StreamInfoListener3 {
	private final Audio52127 activity;
	private final AudioItem item;

	MetadataLoadCallback2(Audio52127 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	// Invoked when metadata becomes available
	public void onMetadataReceived(StreamMetadata metadata) {
		// Remove loading dialog
		activity.removeDialog(3);
		// The loading state is cleared first so a later request is not blocked by this one.
		Audio52127.clearLoadingState(activity);
		
		// Validate data
		if (metadata == null || metadata == StreamMetadata.empty()) {
			// No metadata, so fill in what we know
			activity.dialogTitle = item.getDisplayName();
			// Details are emptied so text from an earlier dialog is not shown.
			activity.dialogDetails = "";
		}
		else {
			// Compose metadata string
			String newline = System.getProperty("line.separator");
			
			String title;
			// With a description, the title is the name, a blank line, then the description.
			if (metadata.getDescription().length() > 0)
				title = item.getDisplayName() + newline + newline + metadata.getDescription();
			else
				title = item.getDisplayName();

			// Any nonzero online status counts as online.
			String status1 = metadata.getOnlineStatus() != 0 ? activity.getString(R.string.metadata_status_online) : activity.getString(R.string.metadata_status_offline);
			String status2 = activity.getString(R.string.metadata_current_listeners, metadata.getCurrentListeners(), metadata.getUniqueListeners());
			String status3 = activity.getString(R.string.metadata_peak_listeners, metadata.getPeakListeners());
			String status4 = activity.getString(R.string.metadata_max_listeners, metadata.getMaxListeners());
			String status5 = activity.getString(R.string.metadata_bitrate, metadata.getBitrate());
			
			activity.dialogTitle = title;  
			// Five status lines, one per formatted string, joined by the platform line separator.
			activity.dialogDetails = status1 + newline + status2 + newline + status3 + newline + status4 + newline + status5;
		}
		
		// Dialog does not have track info
		activity.infoTitle = "";
		// Track fields are cleared so the dialog shows stream data only.
		activity.infoArtist = "";
		activity.infoAlbum = "";
		
		// Set uri for gathering status
		activity.dialogUri = item.getUri(); 
		
		// Fill in dialog fields
		Audio52127.fillDialogFields(activity);
		
		// Show the info dialog
		activity.dialogOpen = true;
		// Fields and the open flag are set before showDialog(2), since the dialog is built from
		// them.
		Audio52127.prepareDialog(activity);
		activity.showDialog(2);
	}
}
