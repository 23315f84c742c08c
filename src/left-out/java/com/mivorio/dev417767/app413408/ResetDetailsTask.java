/*
 * Runnable that shows the details dialog for an item without metadata. It removes dialog 3, resets
 * the dialog and metadata state, fills in only the item's title and description, rebuilds the
 * details text and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ResetDetailsTask
    implements Runnable
{

    @Override
    public final void run()
    {
        activity.removeDialog(3);
        Audio52152.clearMetadata(activity);
        Audio52152.prepareDialog(activity);
        // All fields are set before buildDetailsText, which is called after them.
        activity.trackDescription = item.getTitle();
        activity.trackTitle = "";
        activity.trackArtist = "";
        activity.trackAlbum = "";
        activity.metadataText = "";
        activity.itemDetails = item.getDescription();
        Audio52152.buildDetailsText(activity);
        // The flag is set before showDialog so the dialog is marked as requested when it appears.
        activity.dialogRequested = true;
        activity.showDialog(2);
    }

    final Audio52152 activity;
    final AudioItem item;

    ResetDetailsTask(Audio52152 paramAudio52152, AudioItem audioitem)
    {
        activity = paramAudio52152;
        item = audioitem;
    }
}
