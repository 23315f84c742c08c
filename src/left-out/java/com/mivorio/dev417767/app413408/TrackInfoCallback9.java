/*
 * Fills the activity's track dialog once track info arrives. Title and art come from the item, and
 * title, artist and album from the info. Dialog 2 is then prepared and shown.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback9 implements TrackInfoListener {
    final Audio52146 activity;
    final AudioItem item;
    
    TrackInfoCallback9(Audio52146 activity, AudioItem item){
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public final void onTrackInfo(TrackInfo info) {
        this.activity.removeDialog(3);
        Audio52146.clearMetadata(activity);
        this.activity.metaTitle = this.item.getTitle();
        
        // A null info leaves the three track fields empty instead of failing.
        if (info != null)
        {
            this.activity.trackTitle = info.getTitle();
            this.activity.trackArtist = info.getArtist();
            this.activity.trackAlbum = info.getAlbum();
        }
        else{
            this.activity.trackTitle = "";
            this.activity.trackArtist = "";
            this.activity.trackAlbum = "";
        }
        
        this.activity.metaText = "";
        this.activity.metaArt = this.item.getArt();
        
        Audio52146.prepareDialog(activity);
        activity.dialogShown = true;
        // Unlike ResetTrackRunnable, pending state is reset after the dialog is prepared, not
        // before.
        Audio52146.resetPending(activity);
        activity.showDialog(2);
    }
}
