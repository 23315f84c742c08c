/*
 * Receives track info for one item and fills in the screen's info fields. Title and description
 * come from the item. Artist, album and year come from the info, or are blank when it is null, and
 * the status is always blank. Dialog 3 is removed first; dialog 2 is shown last, after the details
 * refresh.
 */
package com.mivorio.dev417767.app413408;

final class PlaybackInfoCallback implements TrackInfoListener7
{
	final Audio57217 audio;
	final AudioItem item;
	
	PlaybackInfoCallback(Audio57217 outer, AudioItem item)
	{
		audio = outer;
		this.item = item;
	}

	public final void onTrackInfoReceived(TrackInfo info)
	{
		audio.removeDialog(3);
		Audio57217.clearStreamInfo(audio);
		audio.infoTitle = item.getTitle();
		if (info != null)
		{
			audio.infoArtist = info.getArtist();
			audio.infoAlbum = info.getAlbum();
			audio.infoYear = info.getYear();
		}
		else
		{
			audio.infoArtist = "";
			audio.infoAlbum = "";
			audio.infoYear = "";
		}
		audio.infoStatus = "";
		audio.infoDescription = item.getDescription();
		Audio57217.refreshDetails(audio);
		audio.infoDialogShowing = true;
		Audio57217.resetInfoState(audio);
		audio.showDialog(2);
	}
}
