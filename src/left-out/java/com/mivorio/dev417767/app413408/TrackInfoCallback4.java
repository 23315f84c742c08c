package com.mivorio.dev417767.app413408;

final class TrackInfoCallback4 implements TrackInfoListener7 {
	private final Audio52126 activity;
	private final AudioItem item;

	TrackInfoCallback4(Audio52126 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	// Invoked when track info becomes available
	public void onTrackInfoReceived(TrackInfo info) {
		// Remove loading dialog
		activity.removeDialog(3);
		// Clears the loading state so a new info request can start.
		Audio52126.clearLoadingState(activity);
		
		// Set new fields
		activity.dialogTitle = item.getDisplayName(); 
		// With null info, the track fields are emptied instead of left from an earlier dialog.
		if (info != null) {
			activity.infoTitle = info.getTitle();
			activity.infoArtist = info.getArtist();
			activity.infoAlbum = info.getAlbum();
		}
		else {
			activity.infoTitle = "";
			activity.infoArtist = "";
			activity.infoAlbum = ""; 
		}
		// Track dialogs show no stream details.
		activity.dialogDetails = "";
		
		// Set uri for gathering status
		activity.dialogUri = item.getUri(); 
		
		// Fill in dialog fields
		Audio52126.fillDialogFields(activity);

		// Show the info dialog
		activity.dialogOpen = true;
		// Fields are filled before showDialog(2), which reads them.
		Audio52126.prepareDialog(activity);
		activity.showDialog(2);
	}
}
