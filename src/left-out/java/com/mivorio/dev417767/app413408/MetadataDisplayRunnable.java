/*
 * Shows the info dialog for an item using only its title and subtitle. It removes dialog 3, ends
 * the pending metadata request, blanks artist, album, genre and details, then marks the dialog as
 * showing and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

@SuppressWarnings({"rawtypes", "unchecked"})
final class MetadataDisplayRunnable implements Runnable
{
	final Audio52330 activity;
	final AudioItem item;
	
	MetadataDisplayRunnable(Audio52330 activity, AudioItem item)
	{
		this.activity = activity;
		this.item = item;
	}
	
    @Override
    public final void run()
    {
    	activity.removeDialog(3);
    	activity.clearMetadataTask();
		activity.finishMetadataRequest();
	   	
		activity.title = item.getTitle();
		activity.artist = "";
		activity.album = "";
		activity.genre = "";
		activity.details = "";
   		activity.subtitle = item.getSubtitle();

   		// Show the dialog
		activity.prepareInfoDialog();
		activity.infoDialogShowing = true;
		activity.showDialog(2);
    }
}
