package com.mivorio.dev417767.app413408;

// When metadata is available, display its details in a dialog
final class MetadataFetchListener implements TrackInfoListener7 {
	// Owning activity
	final Audio52324 activity;

	// Item whose details are shown
	final AudioItem item;

	// Constructor
	MetadataFetchListener(final Audio52324 activity, final AudioItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onMetadata(final TrackInfo metadata) {
		// Release progress dialog
		activity.removeDialog(3);

		activity.resetMetadata();

		activity.title = item.getTitle();
		// With null metadata the artist, album and genre are blanked, so the dialog still opens
		// with just the title.
		if (metadata != null) {
			activity.artist = metadata.getArtist();
			activity.album = metadata.getAlbum();
			activity.genre = metadata.getGenre();
		} else {
			activity.artist = ""; //$NON-NLS-1$
			activity.album = ""; //$NON-NLS-1$
			activity.genre = ""; //$NON-NLS-1$
		}
		// Track metadata has no stream details, so the details text is cleared.
		activity.details = ""; //$NON-NLS-1$
		activity.coverUrl = item.getCoverUrl();

		// Fill in details and show the dialog
		activity.prepareInfoDialog();
		activity.dialogShowing = true;
		activity.clearTrackInfo();
		activity.showDialog(2);
	}

}
