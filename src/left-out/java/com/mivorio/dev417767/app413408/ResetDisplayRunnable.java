/*
 * Shows dialog 2 for an item with just its title and subtitle. Dialog 3 is removed, state cleared
 * and the view updated before the fields are set. The track fields and body are blanked, then
 * prepareDialog runs, dialogShown is set and the dialog is shown.
 */
package com.mivorio.dev417767.app413408;

final class ResetDisplayRunnable implements Runnable
{
    final Audio52089 activity;
    final AudioItem item;


    ResetDisplayRunnable(final Audio52089 activity, final AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }




    @Override
    public void run()
    {
        activity.removeDialog(3);
        Audio52089.clearDialogState(activity);
        Audio52089.updateDialogView(activity);
        activity.dialogTitle = item.getTitle();
        activity.dialogTrackTitle = "";
        activity.dialogTrackArtist = "";
        activity.dialogTrackAlbum = "";
        activity.dialogBody = "";
        activity.dialogSubtitle = item.getSubtitle();
        Audio52089.prepareDialog(activity);
        activity.dialogShown = true;
        activity.showDialog(2);
    }
}
