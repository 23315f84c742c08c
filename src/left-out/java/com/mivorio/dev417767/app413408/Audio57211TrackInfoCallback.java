/*
 * Receives track info for one item and shows it in dialog 2, after removing dialog 3 and the
 * pending task and pushing the fields through applyMetadata.
 */
package com.mivorio.dev417767.app413408;

final class Audio57211TrackInfoCallback implements TrackInfoListener7
{
	final AudioItem	item;
	final Audio57211 activity;

	Audio57211TrackInfoCallback(Audio57211 activity, AudioItem item)
	{
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onTrackInfo(TrackInfo info)
	{
		activity.removeDialog(3);
		
		Audio57211.clearInfoTask(activity);
			
		activity.infoTitle = item.getTitle();
		// A null info leaves artist, album and year empty; title and description always come from
		// the item.
		if(info != null)
		{
			activity.infoArtist = info.getArtist();
			activity.infoAlbum = info.getAlbum();
			activity.infoYear = info.getYear();
		}
		else
		{
			activity.infoArtist = "";
			activity.infoAlbum = "";
			activity.infoYear = "";
		}
		// Stats stay empty on this path; only the stream metadata callbacks fill them.
		activity.infoStats = "";
		activity.infoDescription = item.getDescription();
			
		Audio57211.applyMetadata(activity);
		
		activity.metadataDialogShown = true;
		
		// The request is ended only after the fields are applied and the shown flag is set.
		Audio57211.finishInfoRequest(activity);
			
		activity.showDialog(2);
	}
}
