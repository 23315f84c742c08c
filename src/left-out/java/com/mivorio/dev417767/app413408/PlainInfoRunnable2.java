/*
 * Shows the info dialog of AudioActivity2 for one item without extra metadata: it removes dialog
 * 3, runs the access hooks, sets the title and link, empties artist, album, genre and status, and
 * shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class PlainInfoRunnable2 implements Runnable {
        final AudioActivity2 activity;
        final AudioItem item;

        PlainInfoRunnable2(final AudioActivity2 activitya, final AudioItem itema) {
            activity = activitya;
            item     = itema;
        }

        public final void run() {
            activity.removeDialog(3);
            AudioActivity2.access$4400(activity);
            AudioActivity2.access$5100(activity);
            activity.infoText = item.getTitle();
            // Emptying these fields keeps values from an earlier item out of the dialog.
            activity.infoArtist = "";
            activity.infoAlbum = "";
            activity.infoGenre = "";
            activity.infoStatus = "";
            activity.infoLink = item.getLink();
            AudioActivity2.access$4800(activity);
            activity.infoDialogVisible = true;
            activity.showDialog(2);
        }
    }
