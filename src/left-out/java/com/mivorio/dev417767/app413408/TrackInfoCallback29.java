/*
 * Fills the info-dialog fields from a track-info result and opens dialog 2, after removing dialog
 * 3 and clearing the metadata task. Title and subtitle always come from the item. Artist, album
 * and genre come from the result, or become empty when it is null, and details is always cleared.
 */
package com.mivorio.dev417767.app413408;

@SuppressWarnings({"rawtypes", "unchecked"})
final class TrackInfoCallback29 implements TrackInfoListener7
{
	final Audio52330 activity;
	final AudioItem item;
	
	TrackInfoCallback29(Audio52330 activity, AudioItem item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onTrackInfoReceived(TrackInfo result)
	{
		// Dismiss the progress dialog
		activity.removeDialog(3);
	   	activity.clearMetadataTask();
	   	
	   	activity.title = item.getTitle();
		if (result != null)
		{
			activity.artist = result.getArtist();
			activity.album = result.getAlbum();
			activity.genre = result.getGenre();
		}	
		else
		{
			activity.artist = "";
			activity.album = "";
			activity.genre = "";
		}
		activity.details = "";
   		activity.subtitle = item.getSubtitle();

   		// Show the dialog
		activity.prepareInfoDialog();
		activity.infoDialogShowing = true;
		activity.finishMetadataRequest();
		activity.showDialog(2);
	}

}
