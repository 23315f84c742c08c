/*
 * Shows dialog 2 with only the item's title and artwork. Dialog 3 and prior metadata are cleared,
 * details and info lines are blanked, and dialogShowing is set before showDialog.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoRunnable21 implements Runnable
{
	final Audio52085 activity;
	final AudioItem item;
	
	ShowTrackInfoRunnable21(Audio52085 activity, AudioItem item)
	{
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public final void run()
	{
		activity.removeDialog(3);
		
		Audio52085.resetMetadata(activity);
    	
    	// Here refreshDialogText runs before the new fields are set, unlike the callbacks that
    	// call it after filling them.
    	Audio52085.refreshDialogText(activity);
    	
    	activity.message = item.getTitle();
    	activity.details = "";
    	activity.infoLine1 = "";
    	activity.infoLine2 = "";
    	activity.infoLine3 = "";
    	
    	activity.artwork = item.getArtwork();
    	Audio52085.updateArtwork(activity);
    	
    	activity.dialogShowing = true;
    	activity.showDialog(2);
	}
}
