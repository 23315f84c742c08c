package com.mivorio.dev417767.app413408;

final class DialogResetRunnable implements Runnable {
	private final Audio52126 activity;
	private final AudioItem item;
	
	DialogResetRunnable(Audio52126 activity, AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	public void run() {
		// Remove previous progress dialog
		activity.removeDialog(3);
		// The loading state is cleared before the dialog is reused.
		Audio52126.clearLoadingState(activity);
		
		// Ready for next dialog use
		Audio52126.prepareDialog(activity);
		
		// Set new fields
		activity.dialogTitle = item.getDisplayName();
		// Only the display name and URI are shown; every other field is blank.
		activity.infoTitle = "";
		activity.infoArtist = "";
		activity.infoAlbum = "";
		activity.dialogDetails = "";
		activity.dialogUri = item.getUri();
	
		// Fill in dialog fields and show the info dialog
		Audio52126.fillDialogFields(activity);
		activity.dialogOpen = true;
		activity.showDialog(2);
	}
}
