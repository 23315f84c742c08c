/*
 * Fills the Audio52289 info fields from track info loaded for one item, then shows dialog 2 after
 * removing dialog 3. Header and subtitle always come from the item. Title, artist and album come
 * from the track info, or are blank when it is null. Details are always blank on this path.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback15 implements TrackInfoListener7
{
    final Audio52289 activity;
    final AudioItem item;
    
    TrackInfoCallback15(final Audio52289 activity, final AudioItem item) {
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public final void onTrackInfoLoaded(final TrackInfo trackInfo) {
        this.activity.removeDialog(3);
        Audio52289.access$4400(this.activity);
        this.activity.infoHeader = this.item.getTitle();
        // A null result still opens the dialog, showing just the item's header and subtitle.
        if (trackInfo != null) {
            this.activity.infoTitle = trackInfo.getTitle();
            this.activity.infoArtist = trackInfo.getArtist();
            this.activity.infoAlbum = trackInfo.getAlbum();
        }
        else {
            this.activity.infoTitle = "";
            this.activity.infoArtist = "";
            this.activity.infoAlbum = "";
        }
        this.activity.infoDetails = "";
        this.activity.infoSubtitle = this.item.getSubtitle();
        Audio52289.access$4800(this.activity);
        // Set before showDialog(2) so the dialog listeners can reset it when the dialog closes.
        this.activity.dialogShowing = true;
        Audio52289.access$5100(this.activity);
        this.activity.showDialog(2);
    }
}
