/*
 * Copies loaded track metadata for one item into the Audio52134 activity's trackInfo fields. It
 * then removes dialog 3, clears the pending task and item, and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback7
implements TrackInfoListener
{
 TrackInfoCallback7(final Audio52134 activity, final AudioItem item)
 {
						this.activity = activity;
						this.item = item;
 }
	 
	@Override
	public final void onTrackInfoLoaded(final TrackInfo info)
	{
						activity.removeDialog(3);
						activity.pendingInfoTask = null;
						activity.trackInfoTitle = item.getTitle();
						// A null result leaves artist, album and year as empty strings. The stream
						// text is always empty, and the scroll offset resets to 0.
						if(info != null)
						{
									activity.trackInfoArtist = info.getArtist();
									activity.trackInfoAlbum = info.getAlbum();
									activity.trackInfoYear = info.getYear();
						} else
						{
									activity.trackInfoArtist = "";
									activity.trackInfoAlbum = "";
									activity.trackInfoYear = "";
						}
						activity.trackInfoShoutcast = "";
						activity.trackInfoDescription = item.getDescription();
						activity.trackInfoScrollY = 0;
						activity.showingTrackInfo = true;
						activity.trackInfoItem = null;
						activity.showDialog(2);
	}

final Audio52134 activity;
final AudioItem item;
}
