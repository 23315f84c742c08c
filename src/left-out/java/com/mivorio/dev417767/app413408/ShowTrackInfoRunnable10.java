package com.mivorio.dev417767.app413408;

// Show a dialog with track information
final class ShowTrackInfoRunnable10 implements Runnable {
	// Owning activity
	final Audio52324 activity;

	// Item to show information about
	final AudioItem item;

	// Constructor
	ShowTrackInfoRunnable10(final Audio52324 activity,
			final AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// The progress dialog is removed first so it is not left under the info dialog.
		activity.removeDialog(3);

		activity.resetMetadata();

		// Earlier track info is cleared before new fields are set, so nothing mixes into this
		// dialog.
		activity.clearTrackInfo();
		activity.title = item.getTitle();
		activity.artist = ""; //$NON-NLS-1$
		activity.album = ""; //$NON-NLS-1$
		activity.genre = ""; //$NON-NLS-1$
		activity.details = ""; //$NON-NLS-1$
		activity.coverUrl = item.getCoverUrl();

		// Fill in details and show the dialog
		activity.prepareInfoDialog();
		activity.dialogShowing = true;
		activity.showDialog(2);
	}

}
