/*
 * Turns track info for one item into the info dialog of AudioActivity2. It removes dialog 3, fills
 * the info fields from the item's title and link and the artist, album and genre in the info, then
 * sets infoDialogVisible and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class MetadataCallback24 implements TrackInfoListener7 {
        final AudioActivity2 activity;
        final AudioItem item;

        MetadataCallback24(final AudioActivity2 activitya, final AudioItem itema) {
            activity   = activitya;
            item       = itema;
        }

        public final void onTrackInfo(final TrackInfo trackInfo) {
            activity.removeDialog(3);
            AudioActivity2.access$4400(activity);
            activity.infoText = item.getTitle();
            // A null result empties the three tag fields so values from an earlier item do not
            // remain.
            if (trackInfo != null) {
                activity.infoArtist = trackInfo.getArtist();
                activity.infoAlbum = trackInfo.getAlbum();
                activity.infoGenre = trackInfo.getGenre();
            } else {
                activity.infoArtist = "";
                activity.infoAlbum = "";
                activity.infoGenre = "";
            }
            // Track info has no status, so the status line is left empty.
            activity.infoStatus = "";
            activity.infoLink = item.getLink();
            AudioActivity2.access$4800(activity);
            activity.infoDialogVisible = true;
            AudioActivity2.access$5100(activity);
            activity.showDialog(2);
        }
    }
