/*
 * Takes track tags for one item, fills the activity's info fields, removes dialog 3 and shows
 * dialog 2, the info dialog.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoUpdater implements TrackInfoListener
{
	final Audio52120 activity;
	final AudioItem item;

	TrackInfoUpdater(Audio52120 activity, AudioItem item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onTrackInfo(TrackInfo info)
	{
		activity.removeDialog(3);
		activity.clearInfoRequest();
		activity.infoTitle = item.getTitle();
		// Null info blanks artist, album and genre; stream stats are always cleared for a track.
		if (info != null)
		{
			activity.infoArtist = info.getArtist();
			activity.infoAlbum = info.getAlbum();
			activity.infoGenre = info.getGenre();
		}
		else
		{
			activity.infoArtist = "";
			activity.infoAlbum = "";
			activity.infoGenre = "";
		}
		activity.infoStreamStats = "";
		activity.infoDescription = item.getDescription();
		activity.refreshInfoDialog();
		activity.infoDialogShowing = true;
		activity.cancelInfoTimeout();
		activity.showDialog(2);
	}
}
