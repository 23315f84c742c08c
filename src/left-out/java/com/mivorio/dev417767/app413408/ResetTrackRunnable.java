/*
 * Rebuilds the track dialog from the item alone. It removes dialog 3 and clears metadata and
 * pending state. It then sets only the title and art, blanks the track fields, and prepares and
 * shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ResetTrackRunnable implements Runnable {
    final Audio52146 activity;
    final AudioItem item;
    
    ResetTrackRunnable(Audio52146 activity, AudioItem item){
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public final void run() {
        this.activity.removeDialog(3);
        Audio52146.clearMetadata(activity);
        Audio52146.resetPending(activity);
        
        this.activity.metaTitle = this.item.getTitle();
        this.activity.trackTitle = "";
        this.activity.trackArtist = "";
        this.activity.trackAlbum = "";
        this.activity.metaText = "";
        this.activity.metaArt = this.item.getArt();
        
        Audio52146.prepareDialog(activity);
        // dialogShown is set here and cleared again by the cancel and click flag listeners.
        activity.dialogShown = true;
        activity.showDialog(2);
    }
}
